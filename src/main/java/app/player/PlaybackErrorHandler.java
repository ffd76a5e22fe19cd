package app.player;

import android.util.Log;
import android.widget.Toast;

import c.c.b.a.l.f;

import com.ixbevik.khmermusic.mediaController.MusicService;

/**
 * Failure callback that logs the exception message and shows it in a short toast.
 */
public class PlaybackErrorHandler implements f {

    public final MusicService service;

    public PlaybackErrorHandler(MusicService service) {
        this.service = service;
    }

    @Override
    public void d(Exception exception) {
        Log.i("TAG", exception.getMessage());
        // Concatenating with "" turns a null message into the text "null" for the toast.
        Toast.makeText(service, "" + exception.getMessage(), Toast.LENGTH_SHORT).show();
    }
}

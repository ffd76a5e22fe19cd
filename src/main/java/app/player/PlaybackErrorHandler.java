package app.player;

import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.tasks.OnFailureListener;

import com.ixbevik.khmermusic.mediaController.MusicService;

/**
 * Failure callback that logs the exception message and shows it in a short toast.
 */
public class PlaybackErrorHandler implements OnFailureListener {

    public final MusicService service;

    public PlaybackErrorHandler(MusicService service) {
        this.service = service;
    }

    @Override
    public void onFailure(Exception exception) {
        // Concatenating with "" turns a null message into the text "null" for the log and the
        // toast.
        Log.i("TAG", "" + exception.getMessage());
        Toast.makeText(service, "" + exception.getMessage(), Toast.LENGTH_SHORT).show();
    }
}

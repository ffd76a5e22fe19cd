/*
 * Receives the result of a successful task, casts it to a Uri (any other type throws
 * ClassCastException) and loads that address into the service's MediaPlayer. It attaches
 * PreparedListener and CompletionListener, both sharing this callback's service, then starts
 * asynchronous preparation. While the task is not removed, it also rebuilds MainActivity's
 * visualizer to match the panel state.
 */
package app.player;

import android.media.AudioManager;
import android.net.Uri;
import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;

import com.ixbevik.khmermusic.MainActivity;
import com.ixbevik.khmermusic.mediaController.MusicService;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.io.IOException;

public class SourceLoadCallback implements OnSuccessListener {

    public final MusicService service;

    public SourceLoadCallback(MusicService service) {
        this.service = service;
    }

    @Override
    public void onSuccess(Object o) {
        Uri downloadUrl = (Uri) o;
        Log.d("TAG", "### ================== onSuccess =======================");

        try {
            String url = downloadUrl.toString();
            // resetPlayer runs before setDataSource, which MediaPlayer accepts only in its idle
            // state.
            service.resetPlayer();
            service.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            service.mediaPlayer.setDataSource(url);
            service.mediaPlayer.setOnPreparedListener(new PreparedListener(this));
            service.mediaPlayer.setOnCompletionListener(new CompletionListener(this));
            // prepareAsync returns at once. Playback starts later in PreparedListener, so the
            // visualizers below are rebuilt before any audio plays.
            service.mediaPlayer.prepareAsync();

            if (!service.taskRemoved) {
                MainActivity mainActivity = (MainActivity) service.appContext;

                // An expanded panel gets the circle visualizer and any other state gets the bar
                // visualizer; each is released before it is created again.
                if (mainActivity.panelState == SlidingUpPanelLayout.PanelState.EXPANDED) {
                    mainActivity.releaseCircleVisualizer();
                    mainActivity.initCircleBarVisualizer();
                } else {
                    mainActivity.releaseBarVisualizer();
                    mainActivity.initBarVisualizer();
                }
            }
        } catch (IOException e) {
            // An IOException is logged and shown as a toast; canPlay is not set by this method.
            e.printStackTrace();
            new PlaybackErrorHandler(service).onFailure(e);
        }
    }
}

/*
 * Runs when a track ends, acting on the MusicService held by its SourceLoadCallback. The stateCode
 * limit is checked first. Otherwise, when canPlay is set, it either plays the next song and syncs
 * MainActivity (index, song info, pause icon, and a visualizer that matches the panel state), or
 * at the end of the list pauses and leaves the foreground. Every completion that gets past the
 * limit check while taskRemoved is set raises stateCode by one, including one that starts the next
 * song.
 */
package app.player;

import android.media.MediaPlayer;
import android.util.Log;

import com.ixbevik.khmermusic.MainActivity;
import com.ixbevik.khmermusic.R;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

/**
 * Handles the end of a track. It advances through the list; once more than 10 tracks have ended
 * with the task removed, it pauses and stops.
 */
public class CompletionListener implements MediaPlayer.OnCompletionListener {

    public final SourceLoadCallback source;

    public CompletionListener(SourceLoadCallback source) {
        this.source = source;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        Log.d("TAG", "### ================== OnCompletionListener ========================");
        Log.d("TAG", "### lockScreenSongCount " + source.service.stateCode);

        // Above 10, it pauses in place and drops foreground status but keeps the notification
        // (false). It then returns without advancing.
        if (source.service.stateCode > 10) {

            if (source.service.mediaPlayer != null) {
                source.service.mediaPlayer.pause();

                Log.d("TAG", "### notificationCancel");
                source.service.stopForeground(false);
            }
            source.service.updateNotification();

            // UI updates here go through appContext and only happen while isActive. The advance
            // branch below casts helper instead.
            if (source.service.isActive) {
                ((MainActivity) source.service.appContext).playButton.setImageResource(R.drawable.play);
                ((MainActivity) source.service.appContext).miniPlayButton.setImageResource(R.drawable.play);
            }

            return;
        }

        // canPlay is set only by PreparedListener.onPrepared. While it is false, the player
        // neither advances nor pauses, but the counter below can still increase.
        if (source.service.canPlay) {
            // With 5 songs, currentIndex 3 gives 4 < 5, so the next song plays; currentIndex 4
            // gives 5 < 5, false, so playback pauses.
            if (source.service.currentIndex + 1 < source.service.songs.size()) {
                source.service.playNext();

                ((MainActivity) source.service.helper).currentSongIndex = ((MainActivity) source.service.helper).musicService.currentIndex;
                ((MainActivity) source.service.helper).updateSongInfo();

                ((MainActivity) source.service.helper).playButton.setImageResource(R.drawable.pause);

                if (((MainActivity) source.service.helper).panelState == SlidingUpPanelLayout.PanelState.EXPANDED) {
                    ((MainActivity) source.service.helper).initCircleBarVisualizer();
                } else {
                    ((MainActivity) source.service.helper).initBarVisualizer();
                }

            } else {
                if (source.service.mediaPlayer != null) {
                    source.service.mediaPlayer.pause();

                    Log.d("TAG", "### notificationCancel");
                    source.service.stopForeground(false);
                }
                source.service.updateNotification();
            }
        }

        // Starting at 10, this makes 11, and the next completion takes the early return. That
        // return skips this increment, so the value stays at 11.
        if (source.service.taskRemoved) {
            source.service.stateCode++;
        }

    }
}

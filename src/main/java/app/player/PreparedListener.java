/*
 * Runs once the MediaPlayer has prepared the source that SourceLoadCallback set. It starts
 * playback, refreshes the notification, and writes a raised view count for the current song to the
 * Realtime Database. It hides MainActivity's progress bars unless the task was removed, and only
 * then sets canPlay, which CompletionListener checks before advancing.
 */
package app.player;

import android.media.MediaPlayer;
import android.util.Log;
import android.view.View;

import app.model.Song;

import com.google.firebase.database.FirebaseDatabase;
import com.ixbevik.khmermusic.MainActivity;

public class PreparedListener implements MediaPlayer.OnPreparedListener {

    public final SourceLoadCallback source;

    public PreparedListener(SourceLoadCallback source) {
        this.source = source;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        Log.d("TAG", "### onPrepared1");

        source.service.startPlayer();
        source.service.updateNotification();

        // Increments the song's view count in the database
        Song song = source.service.songs.get(source.service.currentIndex);
        // A viewAmount of "99" is written as the Integer 100; a non-numeric value throws
        // NumberFormatException before canPlay is set.
        FirebaseDatabase.getInstance().getReference().a("Data").a("song").a(song.id).a("view").c(Integer.valueOf(song.viewAmount).intValue() + 1);

        if (!source.service.taskRemoved) {
            ((MainActivity) source.service.appContext).miniProgressBar.setVisibility(View.INVISIBLE);
            ((MainActivity) source.service.appContext).progressBar.setVisibility(View.INVISIBLE);
        }

        source.service.canPlay = true;
    }
}

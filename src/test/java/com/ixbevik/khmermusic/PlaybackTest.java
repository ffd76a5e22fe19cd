/*
 * Robolectric tests of playback through MusicService: a tapped row streams its song, counts an app
 * open and a view, and shows in the notification; the controls step through the list and wrap
 * around; a finished track moves on to the next; and a song is refused when ads have failed too
 * often or its stored object is missing. pressNotificationButton simulates notification taps by
 * taking the broadcast saved in each button's PendingIntent, delivering it to
 * AudioPlayerBroadcastReceiver, and routing the receiver's foreground-service start straight into
 * the running service's onStartCommand. Every test but the missing-object one begins with start();
 * that one writes a bad url into the database first.
 */
package com.ixbevik.khmermusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.FirebaseDatabase;
import com.ixbevik.khmermusic.broadcast.AudioPlayerBroadcastReceiver;
import com.ixbevik.khmermusic.mediaController.MusicService;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

public class PlaybackTest extends AppTest {

    private RecyclerView newSongs() {
        return activity.findViewById(R.id.recycel_new_song);
    }

    @Test
    public void aTappedSongStreamsCountsItsViewAndShowsInTheNotification() throws Exception {
        start();
        tapRow(newSongs(), 0);
        MusicService service = activity.musicService;
        assertTrue(service.mediaPlayer.isPlaying());
        // One tap counts one app open, kept as an int under the data key of APP_OPEN_COUNT.
        assertEquals(1, prefs("APP_OPEN_COUNT").getInt("data", 0));
        assertEquals("Dance Again", activity.miniSongTitleText.getText().toString());

        Context app = RuntimeEnvironment.getApplication();
        Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(service.notificationId);
        // Inflates the notification's RemoteViews into a throwaway FrameLayout so that its text
        // views can be read.
        View view = shown.contentView.apply(app, new FrameLayout(app));
        assertEquals("Dance Again", ((TextView) view.findViewById(R.id.tv_song_title)).getText().toString());
        assertEquals("Vann Rith", ((TextView) view.findViewById(R.id.tv_singer)).getText().toString());

        // the same song again pauses, then resumes
        tapRow(newSongs(), 0);
        assertFalse(service.mediaPlayer.isPlaying());
        tapRow(newSongs(), 0);
        assertTrue(service.mediaPlayer.isPlaying());

        // the view count written back is what the next load reads
        assertEquals("61", start().songList.get(0).viewAmount);
    }

    @Test
    public void songsAreRefusedOnceAdsFailedMoreOftenThanTheLimit() throws Exception {
        start();
        // Stores a failure count of 4, as a string under data; with it, the tap below is refused
        // before any player is made or any open is counted.
        prefs("NO_ADS_LOAD_COUNT").edit().putString("data", "4").commit();
        tapRow(newSongs(), 0);
        assertEquals(activity.getString(R.string.sorry_your_device_not_support_ads), toast());
        assertNull(activity.musicService.mediaPlayer);
        assertEquals(0, prefs("APP_OPEN_COUNT").getInt("data", 0));
    }

    @Test
    public void controlsNeedASongThenStepAndWrapAround() throws Exception {
        start();
        activity.findViewById(R.id.img_next).performClick();
        // Next with no song chosen only shows a toast.
        assertEquals(activity.getString(R.string.please_select_song), toast());

        tapRow(newSongs(), 0);
        // Previous from the first song wraps to index 4, and next from there wraps back to 0, so
        // index 4 is the last song.
        activity.findViewById(R.id.img_prevous).performClick();
        // the player waiting for its source is replaced without a stop() that it would refuse
        shadowOf(activity.musicService.mediaPlayer).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
        assertEquals(4, activity.currentSongIndex);
        assertEquals("Morning Rain", activity.songTitleText.getText().toString());
        // while the song loads, play is refused
        activity.findViewById(R.id.main_img_play_song).performClick();
        assertEquals(activity.getString(R.string.preparing), toast());
        Phone.idle(100);
        // Next from index 4 wraps to 0; after 100 ms the new source is prepared and playing.
        activity.findViewById(R.id.main_img_next).performClick();
        assertEquals(0, activity.currentSongIndex);
        Phone.idle(100);
        assertTrue(activity.musicService.mediaPlayer.isPlaying());
    }

    /**
     * Taps a button of the notification: its broadcast reaches the receiver, and the phone runs the
     * receiver's start request in the service at once.
     */
    private void pressNotificationButton(int requestCode, String action) {
        Context app = RuntimeEnvironment.getApplication();
        // Builds the same action string and receiver the notification used, so that FLAG_NO_CREATE
        // returns its existing PendingIntent rather than making a new one.
        Intent intent = new Intent(app, AudioPlayerBroadcastReceiver.class).setAction("com.example.mediademo001.action." + action);
        PendingIntent button = PendingIntent.getBroadcast(app, requestCode, intent, PendingIntent.FLAG_NO_CREATE);
        // Context whose startForegroundService hands the intent to the live service's
        // onStartCommand, with flags 0 and start id 1, instead of starting a service.
        Context phone = new ContextWrapper(app) {
            @Override
            public ComponentName startForegroundService(Intent service) {
                activity.musicService.onStartCommand(service, 0, 1);
                return service.getComponent();
            }
        };
        new AudioPlayerBroadcastReceiver().onReceive(phone, shadowOf(button).getSavedIntent());
        // Lets the work the service posted run before the caller checks the screen.
        Phone.idle(100);
    }

    @Test
    public void notificationButtonsReachTheServiceAndTheScreenFollows() throws Exception {
        start();
        tapRow(newSongs(), 0);
        // Request codes 0 to 3 belong to swipe, prev, play and next, as the calls below use them.
        pressNotificationButton(3, "next");
        assertEquals(1, activity.currentSongIndex);
        assertEquals("Old Temple", activity.miniSongTitleText.getText().toString());
        assertTrue(activity.musicService.mediaPlayer.isPlaying());

        pressNotificationButton(2, "play");
        assertFalse(activity.musicService.mediaPlayer.isPlaying());
        // Pausing from the notification sets the screen's play button back to the play drawable.
        assertEquals(R.drawable.play, shadowOf(activity.playButton.getDrawable()).getCreatedFromResId());

        pressNotificationButton(1, "prev");
        assertEquals(0, activity.currentSongIndex);
        assertEquals("Dance Again", activity.miniSongTitleText.getText().toString());

        // swiping the notification away stops the service; once destroyed, its player is released
        pressNotificationButton(0, "swipedimiss");
        // The stop is only recorded against MusicService, so the test calls onDestroy itself.
        assertEquals(MusicService.class.getName(), shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
        // Holds on to the player so that its state can still be read after onDestroy.
        MediaPlayer player = activity.musicService.mediaPlayer;
        activity.musicService.onDestroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    @Test
    public void aTrackEndPlaysTheNextUntilTenHaveEndedWithTheTaskRemoved() throws Exception {
        start();
        tapRow(newSongs(), 0);
        // One track length plus 100 ms: the first track completes and index 1 is prepared and
        // playing.
        Phone.idle(Phone.DURATION_MS);
        Phone.idle(100);
        assertEquals(1, activity.currentSongIndex);
        assertTrue(activity.musicService.mediaPlayer.isPlaying());

        // With stateCode set to 11, the next track end leaves the player stopped and the index at
        // 1 instead of moving on.
        activity.musicService.stateCode = 11;
        Phone.idle(Phone.DURATION_MS);
        assertFalse(activity.musicService.mediaPlayer.isPlaying());
        assertEquals(1, activity.currentSongIndex);
    }

    @Test
    public void aSongWhoseObjectIsMissingShowsTheStorageError() throws Exception {
        // Before the screen loads, a() walks to Data/song/6/url and c() writes a url to an object
        // that does not exist, so tapping the first row gets the storage error.
        FirebaseDatabase.getInstance().getReference().a("Data").a("song").a("6").a("url")
                .c("http://localhost/v0/b/music-stub/o/songs%2Fmissing.wav?alt=media");
        start();
        tapRow(newSongs(), 0);
        assertEquals("Object does not exist at location.", toast());
        assertFalse(activity.musicService.canPlay);
    }
}

/*
 * Plays a list of songs through one MediaPlayer in a service that is both started and bound, and
 * keeps a notification with previous, play and next buttons. The selection lives in public fields
 * (songs, currentIndex, sourceType, playlistIndex); togglePlayback compares them with the last
 * played values to decide between pausing, resuming or loading a new song. Notification buttons
 * send broadcasts to AudioPlayerBroadcastReceiver, which starts this service again with the same
 * action, and onStartCommand dispatches that action. prepareCurrentSong always replaces the player
 * first. For the online source types it resolves the song's URL asynchronously and hands the
 * result to SourceLoadCallback or PlaybackErrorHandler on the main thread; for OFFLINE it prepares
 * and starts the player synchronously.
 */
package com.ixbevik.khmermusic.mediaController;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.TaskExecutors;

import c.c.d.z.c0;
import c.c.d.z.c_2;
import c.c.d.z.e;
import c.c.d.z.g0.d;
import c.c.d.z.i;
import app.model.Song;
import app.callbacks.Shareable;
import app.player.PlaybackErrorHandler;
import app.player.SourceLoadCallback;

import com.ixbevik.khmermusic.R;
import com.ixbevik.khmermusic.broadcast.AudioPlayerBroadcastReceiver;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public class MusicService extends Service {

    // Attribute
    public String channelId;
    /**
     * Passed to the Builder constructor, but onCreate later replaces it with channelId through
     * setChannelId.
     */
    public String builderChannelId;
    /**
     * Shared by startForeground and notify, so each update replaces the foreground notification
     * instead of adding a second one.
     */
    public int notificationId;

    public MediaPlayer mediaPlayer;
    public Notification notification;
    public ArrayList<Song> songs;
    /**
     * Index into songs of the selected song; -1 means nothing is selected yet.
     */
    public int currentIndex;
    /**
     * Index of the song last loaded into the player. togglePlayback treats currentIndex ==
     * playingIndex as "same song".
     */
    public int playingIndex;
    /**
     * Parsed from the song's id with Integer.valueOf, so an id that is not an integer throws
     * NumberFormatException in togglePlayback.
     */
    public int songId;
    public static final int NONE = 0;
    public int playlistIndex;
    /**
     * Updated only when a song starts from the ONLINE_SONG_BY_PLAYLIST source, then compared with
     * playlistIndex in togglePlayback.
     */
    public int lastPlaylistIndex;
    public int sourceIndex;
    public int lastSourceIndex;
    public String sourceType;
    public String lastSourceType;

    public RemoteViews notificationView;
    public NotificationCompat.Builder notificationBuilder;
    public NotificationManager notificationManager;
    public Context appContext;
    public Shareable helper;

    public i storageReference;
    public c_2 storage;

    public LocalBinder binder; // interface for client binding
    /**
     * Both flags are set only by onTaskRemoved; the player keeps its state when the task goes
     * away.
     */
    public boolean taskRemoved;
    public boolean isActive;
    /**
     * Cleared when an online song starts loading; while it is false, onStartCommand ignores the
     * play action.
     */
    public boolean canPlay;
    public int stateCode;

    // Constructor
    public MusicService() {

        // Initialise
        channelId = "Your_channel_id";
        builderChannelId = "notify_001";
        notificationId = 2;

        mediaPlayer = null;
        songs = new ArrayList<>();
        currentIndex = -1;
        playingIndex = -1;

        songId = -1;
        playlistIndex = -1;
        lastPlaylistIndex = -1;
        sourceIndex = -1;
        lastSourceIndex = -1;
        sourceType = "";
        lastSourceType = "";

        storage = null;
        storageReference = null;

        binder = null; // interface for client binding
        taskRemoved = false;
        isActive = true;
        canPlay = true;
        stateCode = 0;

    } // Constructor

    @Override
    public IBinder onBind(Intent intent)  // To Bind the Intent coming from Activity
    {
        // Every client gets the same LocalBinder, which is created in onCreate.
        Log.d("TAG", "### is onBind");
        return binder;
    } // onBind ()

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
        Log.d("TAG", "### is onRebind");
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Created here rather than in the constructor, so onBind returns null only if it runs
        // before onCreate.
        binder = new LocalBinder();

        Log.d("TAG", "### startMyOwnForeground");

        notificationManager = (NotificationManager) this.getBaseContext().getSystemService(Context.NOTIFICATION_SERVICE);

        // Swiping the notification away sends this broadcast, which comes back through the
        // receiver as the dismiss action in onStartCommand.
        Intent buttonIntent = new Intent(MusicService.this, AudioPlayerBroadcastReceiver.class);
        buttonIntent.setAction("com.example.mediademo001.action.swipedimiss");

        //pending intent to handle dismiss action
        PendingIntent intentSwipeMiss= PendingIntent.getBroadcast(getApplicationContext(), 0,buttonIntent,0);


        this.notificationBuilder = new NotificationCompat.Builder(this.getBaseContext(), builderChannelId);
        notificationBuilder.setDeleteIntent(intentSwipeMiss);
        notificationBuilder.setContentText("Parking Meter");
        notificationBuilder.setSmallIcon(R.mipmap.ic_launcher_round);

        notificationView = new RemoteViews(this.getBaseContext().getPackageName(), R.layout.notificationview);

        Intent previousIntent = new Intent(this, AudioPlayerBroadcastReceiver.class);
        previousIntent.setAction("com.example.mediademo001.action.prev");
        // Each button gets its own action and request code, so the three PendingIntents stay
        // separate and FLAG_UPDATE_CURRENT refreshes only its own entry.
        PendingIntent ppreviousIntent = PendingIntent.getBroadcast(this, 1, previousIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        notificationView.setOnClickPendingIntent(R.id.btn_rv_previos, ppreviousIntent);

        Intent playIntent = new Intent(this, AudioPlayerBroadcastReceiver.class);
        playIntent.setAction("com.example.mediademo001.action.play");
        PendingIntent pplayIntent = PendingIntent.getBroadcast(this, 2, playIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        notificationView.setOnClickPendingIntent(R.id.btn_rv_play, pplayIntent);

        Intent nextIntent = new Intent(this, AudioPlayerBroadcastReceiver.class);
        nextIntent.setAction("com.example.mediademo001.action.next");
        PendingIntent pnextIntent = PendingIntent.getBroadcast(this, 3, nextIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        notificationView.setOnClickPendingIntent(R.id.btn_next, pnextIntent);

        // notificationView is shared with updateNotification, which edits these same views and
        // rebuilds the notification from this builder.
        notificationBuilder.setContent(notificationView);

        // Notification channels are available from Android 8.0 (API 26)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel= new NotificationChannel(channelId, "Channel human readable title", NotificationManager.IMPORTANCE_MIN);
            notificationManager.createNotificationChannel(channel);
        } else {
            startForeground(notificationId, new Notification());
        }

        // The channel id is ignored before Android 8.0.
        notificationBuilder.setChannelId(channelId);
        notificationBuilder.setContentText("App is running in background");
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
        // Kept for startPlayer's startForeground call; later updates rebuild their own
        // notification instead.
        notification = notificationBuilder.build();
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) { //onStartCommand

        super.onStartCommand(intent, flags, startId);
        Log.d("TAG", "#### onStartCommand");

        // A sticky restart delivers no intent
        if(intent == null || intent.getAction() == null){
            return START_STICKY;
        }

        // After the service is stopped, this method still goes on to check the other actions.
        if(intent.getAction().equalsIgnoreCase("com.example.mediademo001.action.swipedimiss")){
            stopForeground(false);
            stopService(new Intent(getApplicationContext(), MusicService.class));
        }

        // Play toggles between pause and resume for the current song, or loads a new one. It is
        // skipped while an online source is still loading (canPlay false).
        if(intent.getAction().equalsIgnoreCase("com.example.mediademo001.action.play"))
        {
            if(canPlay)
            {
                togglePlayback();
            }

        }else if(intent.getAction().equalsIgnoreCase("com.example.mediademo001.action.prev"))
        {
            Log.d("TAG", "### is previous" );
            playPrevious();

        }else if(intent.getAction().equalsIgnoreCase("com.example.mediademo001.action.next"))
        {
            Log.d("TAG", "### is next" );
            playNext();
        }
        // START_STICKY lets the system restart the service after it is killed; that restart
        // arrives with a null intent and is handled at the top of this method.
        return START_STICKY;
    } //END onStartCommand

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        Log.d("TAG", "### onTaskRemoved");
        taskRemoved = true;
        isActive = false;

    }

    /**
     * The player goes with the service; release() also stops it, whatever its state.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    // This method call when Pause and Play Button on Click Event
    public void togglePlayback()
    {
        // All five checks must hold for the current player's song to count as the selected one.
        // Example: playingIndex 2 and currentIndex 2 with the same source and playlist pauses or
        // resumes; if currentIndex becomes 3, the else branch loads song 3.
        if(mediaPlayer != null
                && playingIndex == currentIndex
                && lastSourceType == sourceType
                && sourceIndex == lastSourceIndex
                && lastPlaylistIndex == playlistIndex)
        {
            if(mediaPlayer.isPlaying()
                    && (playingIndex == currentIndex))
            {
                Log.d("TAG", "### is pause");

                if(mediaPlayer != null) {
                    mediaPlayer.pause();
                    Log.d("TAG", "### notificationCancel");
                    // stopForeground(false) leaves the notification visible but removable while
                    // playback is paused.
                    stopForeground(false);
                }

                updateNotification();
            }
            else if(playingIndex == currentIndex)
            {
                Log.d("TAG", "### is start");
                startPlayer();
                updateNotification();
            }
        }
        else
        {
            Log.d("TAG", "### is start new song");

            // Marks the selection as playing before loading, so a second play press on the same
            // selection counts as pause or resume.
            playingIndex = currentIndex;
            songId = Integer.valueOf(songs.get(playingIndex).id);

            if("ONLINE_SONG_BY_PLAYLIST".equalsIgnoreCase(sourceType))
                lastPlaylistIndex = playlistIndex;

            prepareCurrentSong();
        }
        // Recorded in both branches, so the next call compares against the source used this time.
        lastSourceType = sourceType;
    }

    // Start the MediaPlayer an show in Status bar
    public final void startPlayer()
    {
        Log.d("TAG", "### Start");
        // The service becomes foreground with the notification from onCreate before audio starts.
        // The player is only started if one exists.
        startForeground(notificationId, notification);
        if(mediaPlayer != null)
            mediaPlayer.start();
    }

    // Prepare the Current Song
    public void prepareCurrentSong()
    {
        // Afterwards mediaPlayer is always a new, idle player. A sourceType matching none of the
        // branches below leaves it that way.
        resetPlayer(); // Reset MediaPlayer

        if(sourceType.equalsIgnoreCase("ONLINE")
                || sourceType.equalsIgnoreCase("ONLINE_SONG_BY_SINGER")
                || sourceType.equalsIgnoreCase("ONLINE_REMIXE_SONG")
                || sourceType.equalsIgnoreCase("ONLINE_SONG_BY_PLAYLIST")
                || sourceType.equalsIgnoreCase("ONLINE_NEW_SONG"))
        {
            this.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

            String gsPath = songs.get(this.currentIndex).url;
            Log.d("TAG", "### streamAudioFromFirebase songID "+ songId);

            // Stays false until code outside this method sets it again; until then the play action
            // is ignored.
            canPlay = false;
            this.storage = c_2.a();

            // Resolve the storage reference from the song location
            Preconditions.checkArgument(!TextUtils.isEmpty(gsPath), "location must not be null or empty");
            String lowerCasePath = gsPath.toLowerCase();
            if (!lowerCasePath.startsWith("gs://") && !lowerCasePath.startsWith("https://") && !lowerCasePath.startsWith("http://")) {
                throw new IllegalArgumentException("The storage Uri could not be parsed.");
            }
            i reference;
            try {
                Uri uri = d.b(gsPath);
                if (uri == null) {
                    throw new IllegalArgumentException("The storage Uri could not be parsed.");
                }
                reference = storage.c(uri);
            } catch (UnsupportedEncodingException ex) {
                Log.e("FirebaseStorage", "Unable to parse location:" + gsPath, ex);
                throw new IllegalArgumentException("The storage Uri could not be parsed.");
            }
            this.storageReference = reference;

            // The task of completionSource is handed, with the reference, to the executed job; the
            // listeners below receive its outcome.
            TaskCompletionSource completionSource = new TaskCompletionSource<>();
            c0.c_4.execute(new e(reference, completionSource));
            Task uriTask = completionSource.getTask();

            // OnSuccess and OnFailure listeners
            uriTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new SourceLoadCallback(this));
            uriTask.addOnFailureListener(TaskExecutors.MAIN_THREAD, new PlaybackErrorHandler(this));

        }
        else if(sourceType.equalsIgnoreCase("OFFLINE"))
        {
            // The local branch is synchronous: the song plays before this method returns, or the
            // error is reported right away.
            String localPath = songs.get(this.currentIndex).localPath;

            try {
                // prepare() blocks until the local file is ready; a failure leaves the new player
                // unstarted, and one reading the file is shown as a toast.
                mediaPlayer.setDataSource(localPath);
                mediaPlayer.prepare();
                this.startPlayer(); // Start MediaPlayer

            } catch (IllegalArgumentException ex) {
                // An invalid path is only logged; every other exception is also passed to
                // PlaybackErrorHandler.
                ex.printStackTrace();
            } catch (Exception ex) {
                System.out.println("Exception of type : " + ex.toString() );
                ex.printStackTrace();
                new PlaybackErrorHandler(this).onFailure(ex);
            }
        }
    }

    public void playPrevious()
    {
        // Steps back with wraparound. Example with 5 songs: index 3 becomes 2, and index 0 (or -1)
        // becomes 5 - 1 = 4.
        this.currentIndex = (this.currentIndex < 1 ? songs.size(): this.currentIndex) -1;
        playingIndex = this.currentIndex;
        // The notification shows the new title before the player is replaced, so its play icon
        // still reflects the old player's state.
        updateNotification();
        prepareCurrentSong();
    }

    public void playNext()
    {
        // Steps forward with wraparound. Example with 5 songs: index 1 becomes 2, index 4 becomes
        // 0, and -1 becomes 0.
        this.currentIndex = (this.currentIndex < (songs.size()-1) ? this.currentIndex + 1: 0);
        playingIndex = this.currentIndex;
        updateNotification();
        prepareCurrentSong();
    }

    /**
     * Needs a valid currentIndex and a player; notificationView and notificationBuilder are set
     * in onCreate.
     */
    public void updateNotification()
    {
        // Update the Notification
        notificationView.setTextViewText(R.id.tv_song_title,""+songs.get(currentIndex).title);
        notificationView.setTextViewText(R.id.tv_singer,""+ songs.get(currentIndex).subTitle);

        // The button shows pause while audio plays and play otherwise, so it matches what a press
        // will do.
        if(mediaPlayer.isPlaying())
            notificationView.setImageViewResource(R.id.btn_rv_play, R.drawable.pause);
        else
            notificationView.setImageViewResource(R.id.btn_rv_play, R.drawable.play);


        // Builds a new notification from the shared builder, and because the id is the same,
        // notify replaces the one on screen.
        notificationManager.notify(notificationId, notificationBuilder.build());
    }

    public final void resetPlayer()
    {
        if(mediaPlayer != null)
        {
            // The old player is stopped and released before the field gets a new player. stop()
            // is refused by a player that is not playing yet, such as one still waiting for its
            // source; release() frees it in any state.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
            Log.d("TAG", "### mPlayer " + mediaPlayer);
        }
        mediaPlayer = new MediaPlayer();
    }

    /**
     * A bound client gets the running service from this handle.
     */
    public class LocalBinder extends Binder {
        /**
         * Returns the enclosing service itself, so the client calls its methods and reads its
         * public fields directly.
         */
        public MusicService getService() {
            return MusicService.this;
        }

    } // END LocalBinder
}

/*
 * Runs the main screen of a music player: it asks for permissions, loads ads, and binds to
 * MusicService in onStart and unbinds in onStop. On the first connection it loads the catalogue
 * through a Firebase listener. Song taps, buttons and service broadcasts all go through
 * startPlayback, playNext or playPrevious. These copy the service's current index into
 * currentSongIndex and refresh the views from songList, which startPlayback keeps as the same list
 * object as the service's songs. A visualizer is tied to the player's audio session: the circle
 * one while the sliding panel is expanded, the bar one while it is collapsed. It is released and
 * re-created around each track change and pause. SharedPreferences counters, read and written
 * through PlaylistStore's shared prefs and editor fields, decide when playback is refused and when
 * interstitial or popup ads appear.
 */
package com.ixbevik.khmermusic;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import androidx.appcompat.app.AppCompatActivity;

import app.storage.PlaylistStore;
import app.ui.listener.AddToPlaylistClickListener;
import app.ui.listener.AdLogListener;
import app.ui.listener.ClearSelectionClickListener;
import app.ui.listener.CreatePlaylistClickListener;
import app.ui.listener.DialogDismissListener;
import app.ui.listener.DownloadNativeAdListener;
import app.ui.listener.EmptyAdListener;
import app.ui.listener.InterstitialReloadListener;
import app.ui.listener.NativeBannerAdListener;
import app.ui.listener.RightMenuNativeAdListener;
import app.model.Album;
import app.model.Config;
import app.model.Genre;
import app.model.MoreApp;
import app.model.Playlist;
import app.model.Singer;
import app.model.Song;
import app.adapter.PopupPlaylistAdapter;
import app.song.json.PlaylistListToken;
import app.callbacks.SongActionListener;
import app.callbacks.Shareable;
import app.callbacks.StatusListener;
import app.download.DownloadView;
import app.download.DownloadCallbacks;
import app.download.SongDownloader;

import com.squareup.picasso.Picasso;

import com.chibde.visualizer.BarVisualizer;
import com.chibde.visualizer.CircleBarVisualizer;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;
import com.ixbevik.khmermusic.mediaController.MusicService;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The activity is the callback target for song rows, download progress, view clicks, sharing and
 * playlist selection, and the bound service gets a reference to it through helper and appContext.
 */
public class MainActivity extends AppCompatActivity implements SongActionListener, DownloadView, View.OnClickListener, Shareable, StatusListener {

    public DrawerLayout drawerLayout;
    /**
     * Static, so it holds the spinner from the most recent showProgressDialog call; each call
     * replaces the reference without dismissing the dialog it held before.
     */
    public static ProgressDialog loadingDialog;
    public ProgressBar progressBar;
    public ProgressBar miniProgressBar;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public Fragment currentFragment;

    public ImageView naviMenuImage;
    public ImageView rightNaviMenuImage;

    public TextView miniSongTitleText;

    public TextView songArtistText;
    public TextView songTitleText;
    public TextView miniSongArtistText;
    public TextView songAlbumText;

    public ImageView songAlbumArt;
    public ImageView miniAlbumArt;

    public ImageView miniPlayButton;
    public ImageView playButton;

    public RelativeLayout bottomBannerLayout;
    public SlidingUpPanelLayout slidingPanel;

    /**
     * Looked up again from the layout on every initBarVisualizer call; it stays null until then.
     */
    public BarVisualizer barVisualizer = null;
    public CircleBarVisualizer circleBarVisualizer = null;

    /**
     * -1 means no song is selected; onClick and all four visualizer methods check this before
     * doing anything.
     */
    public int currentSongIndex = -1;
    /**
     * Set by the download menu entry and read again in onRequestPermissionsResult as an index into
     * songList.
     */
    public int downloadSongIndex = -1;
    public int playlistSongIndex = -1;
    /**
     * Passed to the service as sourceIndex when playback starts from the by-singer source.
     */
    public int singerIndex = -1;

    public Dialog downloadDialog;
    public TextView downloadStatusText;
    /**
     * Chooses the visualizer: EXPANDED uses the circle visualizer, COLLAPSED the bar one;
     * startPlayback, onPause and the service callbacks handle no other state.
     */
    public SlidingUpPanelLayout.PanelState panelState = SlidingUpPanelLayout.PanelState.COLLAPSED;

    public Album currentAlbum;

    /**
     * Starts as an empty adapter; the add-to-playlist dialog replaces it, and onStatus and
     * playlist deletion push new lists into whichever instance is current.
     */
    public PopupPlaylistAdapter playlistAdapter = new PopupPlaylistAdapter(this, this, new ArrayList<>());

    /**
     * Seconds counted by the ads popup timer; reset to 0 when it reaches 5, so the next popup
     * counts from the start.
     */
    public int adCountdown = 0;
    /**
     * With 0, onSongAction refuses playback as soon as one failed ad load is stored, because a
     * stored count of 1 is already greater than 0.
     */
    public int maxNoAdsLoadCount = 0;
    /**
     * Set to null after a countdown finishes; showAdsPopup creates a new Timer when it finds null.
     */
    public Timer adTimer = new Timer();


    public ImageView adCloseImage;


    /**
     * The list being played; startPlayback assigns the same object to musicService.songs, so
     * indexes in the two always agree.
     */
    public ArrayList<Song> songList = new ArrayList<>();
    public ArrayList<Song> allSongList = new ArrayList<>();
    public ArrayList<Singer> artistList = new ArrayList<>();
    public ArrayList<Genre> productionList = new ArrayList<>();
    public ArrayList<MoreApp> moreAppList = new ArrayList<>();
    public ArrayList<Config> adPopupList = new ArrayList<>();
    public ArrayList<Playlist> playlistList = new ArrayList<>();
    /**
     * Index of the playlist chosen in the popup, or -1 for none; startPlayback hands it to the
     * service for the playlist source.
     */
    public int playlistPosition = -1;
    public ArrayList<Song> loadedSongList = new ArrayList<>();

    public SongDownloader songDownloader;
    public DownloadCallbacks dataListener;

    public String logTag = "TAG";
    public int permissionRequestCode = 100;
    public int permissionRequestCodeAll = 101;

    public String[] requiredPermissions = {Manifest.permission.INTERNET, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * The source string from the last song tap; the play buttons in onClick reuse it when they
     * call startPlayback again.
     */
    public String currentSource = "";

    public InterstitialAd interstitialAd;


    public MusicService musicService;

    public Handler uiHandler = null;
    public Intent serviceIntent;


    @Override
    public void onCreate(Bundle sis) {
        super.onCreate(sis);

        // Initialize Audience Network SDK
        AudienceNetworkAds.initialize(this);

        // Only the permissions still missing are asked for, so a user who granted everything sees
        // no prompt.
        List<String> listPermissionsNeeded = new ArrayList<>();
        for (String permission : requiredPermissions) {
            // Collect the permissions that are not granted yet.
            if (ContextCompat.checkSelfPermission(this, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(permission);
            }
        }
        if (!listPermissionsNeeded.isEmpty()) {
            // The answer arrives in onRequestPermissionsResult with permissionRequestCodeAll,
            // which only logs it.
            ActivityCompat.requestPermissions(this,
                    listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]),
                    permissionRequestCodeAll);
        }

        int currentApiVersion = Build.VERSION.SDK_INT;
        // getColor(int, Theme) exists from API 23 (M); older versions use the one-argument form.
        if (currentApiVersion >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.color_status_bar, getTheme()));
        } else {
            getWindow().setStatusBarColor(getResources().getColor(R.color.color_status_bar));
        }
        // The layout must be set before loadTopNativeBannerAd, whose callbacks look up the banner
        // containers with findViewById.
        setContentView(R.layout.activity_main);


        loadTopNativeBannerAd();
        // countAppOpenAds shows this ad when the stored play count is 6, and only if it has
        // finished loading.
        interstitialAd = new InterstitialAd(this, "YOUR_INTERSTITIAL_PLACEMENT_ID");

        // Load an ad
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(new InterstitialReloadListener(this))
                        .build());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first permission result is checked. Only request code 100 goes on to start a
        // download, and the code 101 request from onCreate is just logged. songDownloader and
        // downloadSongIndex must already be set.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Permission is granted
            Log.v(logTag, "Permission: " + permissions[0] + "was " + grantResults[0]);
            if (requestCode == permissionRequestCode) {
                // The file name is the last path segment of the song URL, so a URL ending in
                // "/songs/a.mp3" downloads as "a.mp3".
                songDownloader.download(Uri.parse(songList.get(downloadSongIndex).url).getLastPathSegment(), downloadSongIndex);
            }
        }
    }


    @Override
    public void onSongAction(Song song, int index, ArrayList<Song> songList, String source, String singerId) {
        // The failed-ad count is stored as text under "data"; Integer.valueOf throws
        // NumberFormatException if that text is not a number.
        PlaylistStore.prefs = MainActivity.this.getSharedPreferences("NO_ADS_LOAD_COUNT", Context.MODE_PRIVATE);
        String noAdsCountStr = PlaylistStore.prefs.getString("data", "0");
        Integer noAdsCount = Integer.valueOf(noAdsCountStr);

        // Refuse playback once ad loading has failed more often than allowed
        if (noAdsCount > maxNoAdsLoadCount) {
            Toast.makeText(this, "" + getResources().getString(R.string.sorry_your_device_not_support_ads),
                    Toast.LENGTH_SHORT).show();
            return;
        }

        // The play is counted before it starts, so the ads this triggers open over the new song.
        countAppOpenAds();

        // Saved before startPlayback so the play buttons in onClick can replay the current list
        // with the same source.
        currentSource = source;
        startPlayback(songList, source, index, singerId);
    }

    /**
     * Counts every song tap that passes the ad check, stored under APP_OPEN_COUNT. The count is
     * read, checked, then incremented and saved. Starting from 0, the seventh tap reads 6 and
     * shows the interstitial, and the thirteenth and nineteenth taps read 12 and 18 and open the
     * popup. The count keeps rising after that, so neither ad is triggered again.
     */
    public final void countAppOpenAds() {
        PlaylistStore.prefs = MainActivity.this.getSharedPreferences("APP_OPEN_COUNT", Context.MODE_PRIVATE);
        int appOpenCount = PlaylistStore.prefs.getInt("data", 0);
        Log.d(logTag, "### countAds " + appOpenCount);
        // The interstitial and the popup ad are shown at fixed play counts
        if (appOpenCount == 6) {
            if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                interstitialAd.show();
            }
        }

        if (appOpenCount == 12 || appOpenCount == 18) {
            showAdsPopup();
        }
        ++appOpenCount;
        PlaylistStore.saveAppOpenCount(this, appOpenCount);
    }

    /**
     * A new day clears the failed-ad count, so playback that onSongAction refused works again.
     */
    public void onNewDay() {
        // Writes "0" as a string, the same format that onSongAction and the top banner's onError
        // parse.
        PlaylistStore.editor = getSharedPreferences("NO_ADS_LOAD_COUNT", Context.MODE_PRIVATE).edit();
        PlaylistStore.editor.putString("data", "0");
        PlaylistStore.editor.apply();
    }

    @Override
    public void onStatus(int position, String url) {
        // Recorded for startPlayback, which passes it to the service as playlistIndex when the
        // playlist source plays.
        playlistPosition = position;
        // The playlists are reloaded from storage and the selected flag is set on this fresh copy
        // before it goes to the adapter. get throws IndexOutOfBoundsException if position is
        // outside the list.
        playlistList = PlaylistStore.loadPlaylists(this);

        //mark the selected playlist item
        playlistList.get(position).selected = true;
        playlistAdapter.updatePlaylists(playlistList);
    }

    @Override
    public void onMenuItem(MenuItem item, int position) {
        // The menu entry decides what position means: an index into songList for download and
        // add-to-playlist, and an index into the stored playlists for delete.
        switch (item.getItemId()) {
            case R.id.it_moremenu_download:
                // Kept so a later permission grant can start the download for this same song.
                downloadSongIndex = position;
                downloadDialog = new Dialog(this);
                downloadDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                downloadDialog.setCancelable(true);
                downloadDialog.setCanceledOnTouchOutside(true);
                // setCancelable(false) comes last and wins, so Back does not close the dialog;
                // only the cancel button does.
                downloadDialog.setCancelable(false);

                downloadDialog.setContentView(R.layout.download_popup);
                downloadDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                downloadDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                NativeAdLayout downloadNativeBannerAdContainer = downloadDialog.findViewById(R.id.download_native_banner_ad_container);
                // Kept in a field, unlike the other views looked up here, so it stays reachable
                // after this method returns.
                downloadNativeAdContainer = downloadDialog.findViewById(R.id.native_ad_container);
                RelativeLayout bannerLayout = downloadDialog.findViewById(R.id.layout_banner_bottomads);
                // Also kept in a field so download progress can be written into this dialog after
                // it is shown.
                downloadStatusText = downloadDialog.findViewById(R.id.tv_download_status);

                View dialogButton = downloadDialog.findViewById(R.id.btn_cancel);
                dialogButton.setOnClickListener(new DialogDismissListener(this));
                // The dialog is shown before any ad request, so the ads fill their containers
                // later, when they arrive.
                downloadDialog.show();

                loadBottomNativeBannerAd();

                downloadNativeAd = new com.facebook.ads.NativeAd(this, "YOUR_NATIVE_PLACEMENT_ID");

                downloadNativeAd.loadAd(
                        downloadNativeAd.buildLoadAdConfig()
                                .withAdListener(new DownloadNativeAdListener(this, this))
                                .build());

                //bottom ad
                AdView adView = new AdView(this, "YOUR_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
                // This banner goes into the dialog's own layout_banner_bottomads, found on the
                // dialog above; loadBannerAd looks up the same id on the activity instead.
                EmptyAdListener adListener = new EmptyAdListener(this);

                // Add the ad view to the dialog layout
                bannerLayout.addView(adView);

                // Request an ad
                adView.loadAd(
                        adView.buildLoadAdConfig()
                                .withAdListener(adListener)
                                .build());
                break;
            case R.id.it_moremenu_addtoplaylist:
                // Remembers which song the dialog's buttons act on.
                playlistSongIndex = position;
                Log.d(logTag, "### it_moremenu_addtoplaylist");
                // Cleared so that no playlist counts as chosen until onStatus reports a tap in
                // this dialog.
                playlistPosition = -1;
                Dialog dialog = new Dialog(this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.playlist_popup);
                dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

                EditText playlistTitleEdit = dialog.findViewById(R.id.ed_playlist_title);
                Button newPlaylist = dialog.findViewById(R.id.btn_new_playlist);
                Button addPlaylist = dialog.findViewById(R.id.btn_add);
                Button dismissPlaylist = dialog.findViewById(R.id.btn_cancel);

                RecyclerView recyclerView = dialog.findViewById(R.id.recycle_play_list);

                // Read fresh from storage each time the dialog opens, so playlists created or
                // deleted since the last opening are shown.
                playlistList = PlaylistStore.loadPlaylists(this);

                // Replacing the field makes later onStatus and delete calls update the adapter
                // this dialog's list actually shows.
                playlistAdapter = new PopupPlaylistAdapter(this, this, playlistList);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
                recyclerView.setLayoutManager(linearLayoutManager);
                recyclerView.setAdapter(playlistAdapter);

                newPlaylist.setOnClickListener(new CreatePlaylistClickListener(this, playlistTitleEdit));

                addPlaylist.setOnClickListener(new AddToPlaylistClickListener(this, dialog));

                dismissPlaylist.setOnClickListener(new ClearSelectionClickListener(this, dialog));
                dialog.show();
                break;
            // Deletes by position and writes the remaining list back under the same key. apply()
            // updates the in-memory preferences at once, so the reload below already sees the
            // removal. Until the add-to-playlist dialog first opens, playlistAdapter is shown by no
            // view.
            case R.id.it_playlist_delete:
                Gson gson = new Gson();
                ArrayList<Playlist> playlists = PlaylistStore.loadPlaylists(this);
                // remove(int) removes by index; a position outside the list throws
                // IndexOutOfBoundsException and nothing is written.
                playlists.remove(position);

                String json = gson.toJson(playlists);

                // The list goes to JSON, back through PlaylistListToken's type, and to JSON again,
                // and that string is stored under "data" in PLAY_LIST_SONG_APP.
                ArrayList<Playlist> playlistDataLists = gson.fromJson(json, new PlaylistListToken().getType());
                PlaylistStore.editor = MainActivity.this.getSharedPreferences("PLAY_LIST_SONG_APP", Context.MODE_PRIVATE).edit();

                String playlistDataStr = gson.toJson(playlistDataLists);
                PlaylistStore.editor.putString("data", playlistDataStr);
                PlaylistStore.editor.apply();

                playlistList = PlaylistStore.loadPlaylists(this);
                Log.d(logTag, "### playlistDataLists " + playlistList.size());
                playlistAdapter.updatePlaylists(playlistList);
                break;
        }
    }

    @Override
    public void onClick(View view) {

        // Every button except the two menu icons needs a selected song. With currentSongIndex at
        // -1, tapping play shows please_select_song and nothing else runs.
        if (currentSongIndex >= 0 || view.getId() == R.id.img_navi_menu || view.getId() == R.id.img_rightnavi_menu) {
            switch (view.getId()) {
                case R.id.img_play:
                    // canPlay false means the service is still preparing a track, so the tap only
                    // shows a toast.
                    if (musicService.canPlay) {
                        // The current song is sent again. When it is the one the service is
                        // playing, startPlayback takes its same-position branch, and with an empty
                        // singerId it calls togglePlayback to pause or resume.
                        startPlayback(songList, currentSource, currentSongIndex, "");
                    } else {
                        Toast.makeText(this, "" + getResources().getString(R.string.preparing), Toast.LENGTH_SHORT).show();
                    }

                    break;
                case R.id.main_img_play_song:
                    if (musicService.canPlay) {
                        // The bar visualizer is released first; startPlayback then re-creates a
                        // visualizer to match the panel state.
                        releaseBarVisualizer();

                        startPlayback(songList, currentSource, currentSongIndex, "");
                    } else {
                        Toast.makeText(this, "" + getResources().getString(R.string.preparing), Toast.LENGTH_SHORT).show();
                    }

                    break;
                case R.id.btn_next:
                // All three next buttons, in the mini player and the full player, share one
                // handler.
                case R.id.img_next:
                case R.id.main_img_next:

                    playNext();
                    break;

                case R.id.main_img_prevous:
                case R.id.img_prevous:
                    playPrevious();
                    break;
                case R.id.img_navi_menu:
                    drawerLayout.openDrawer(Gravity.LEFT);
                    break;
                case R.id.img_rightnavi_menu:
                    drawerLayout.openDrawer(Gravity.RIGHT);
                    // A new native ad is requested each time the right drawer opens.
                    rightMenuNativeAd = new com.facebook.ads.NativeAd(this, "YOUR_NATIVE_PLACEMENT_ID");

                    rightMenuNativeAd.loadAd(
                            rightMenuNativeAd.buildLoadAdConfig()
                                    .withAdListener(new RightMenuNativeAdListener(this, this))
                                    .build());
                    break;
            }
        } else {
            Toast.makeText(this, "" + getResources().getString(R.string.please_select_song),
                    Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(logTag, "### onDestroy ");
        // The database listener holds this screen; the next screen registers its own.
        if (dataListener != null) {
            FirebaseDatabase.getInstance().getReference().removeEventListener(dataListener);
        }
        // Android throws if playbackReceiver is not registered at this point, as when the screen is
        // closed before the catalogue has loaded.
        try {
            unregisterReceiver(playbackReceiver);
        } catch (IllegalArgumentException notRegistered) {
            Log.d(logTag, "### playbackReceiver was not registered");
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // A visualizer holds the player's audio session, so the one for the current panel state is
        // released while the screen is hidden; onServiceConnected re-creates it after the next
        // bind.
        if (SlidingUpPanelLayout.PanelState.EXPANDED == panelState) {
            releaseCircleVisualizer();
        } else if (SlidingUpPanelLayout.PanelState.COLLAPSED == panelState) {
            releaseBarVisualizer();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d(logTag, "### onStart ");

        serviceIntent = new Intent(this, MusicService.class);
        // The service starts only when it is not already running, which keeps it running after
        // onStop unbinds. bindService with BIND_AUTO_CREATE then connects on every start.
        serviceIntent.setAction("com.example.mediademo001.action.init");
        boolean isServiceRunning = isServiceRunning(MusicService.class);
        if (!isServiceRunning){
            startService(serviceIntent);
        }
        bindService(serviceIntent, musicServiceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d(logTag, "### onStop ");
        // This is set before unbinding; onServiceConnected sets it back to false. musicService is
        // null while the service has not connected yet.
        if (musicService != null) {
            musicService.taskRemoved = true;
        }
        // Pairs with the bindService call in onStart; every onStart/onStop cycle binds once and
        // unbinds once.
        unbindService(musicServiceConnection);
    }

    public ServiceConnection musicServiceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName className,
                                       IBinder service) {
            Log.i(logTag, "### ServiceConnection onServiceConnected");
            MusicService.LocalBinder binder = (MusicService.LocalBinder) service;
            musicService = binder.getService();
            // The service keeps these references back to the activity, so it can reach this screen
            // while bound.
            musicService.helper = MainActivity.this;

            // The catalogue is loaded on the first connection, or on any later connection while
            // either list is still empty. Rebinding after the data has arrived does not load it
            // again.
            if (songList.size() <= 0 || allSongList.size() <= 0) {
                loadData();
            }

            // The new connection may come with a different player, so the visualizer is released
            // and tied to the current audio session again.
            if (SlidingUpPanelLayout.PanelState.EXPANDED == panelState) {
                releaseCircleVisualizer();
                initCircleBarVisualizer();
            } else if (SlidingUpPanelLayout.PanelState.COLLAPSED == panelState) {
                releaseBarVisualizer();
                initBarVisualizer();
            }

            musicService.appContext = MainActivity.this;
            // Undoes the flag that onStop set before unbinding.
            musicService.taskRemoved = false;
            musicService.isActive = true;
            musicService.stateCode = 0;
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            Log.i(logTag, "### ServiceConnection onServiceDisconnected");
            musicService = null;
        }

        @Override
        public void onNullBinding(ComponentName name) {
            Log.i(logTag, "### ServiceConnection onNullBinding");
        }

        @Override
        public void onBindingDied(ComponentName name) {
            Log.i(logTag, "### ServiceConnection onBindingDied");
        }
    };

    /**
     * The listener stays attached to the database root until onDestroy, so every change to the
     * data reaches DownloadCallbacks again. The spinner cannot be cancelled by the user.
     */
    private void loadData() {
        Log.d(logTag, "### loadData");
        loadedSongList = PlaylistStore.loadSongs(this);
        songDownloader = new SongDownloader(this, this);
        // The spinner has an empty message and cannot be cancelled; its reference is stored in
        // loadingDialog.
        showProgressDialog(this, "");

        // Listen for the song data at the database root
        dataListener = new DownloadCallbacks(songDownloader);
        FirebaseDatabase.getInstance().getReference()
                .addValueEventListener(dataListener);
    }

    /**
     * Every view is filled from songList at currentSongIndex, so the index must already be in
     * range; -1 throws IndexOutOfBoundsException. Picasso loads the same image URL into both the
     * mini and the full album art.
     */
    public void updateSongInfo() {
        miniSongTitleText.setText(songList.get(currentSongIndex).title);
        songTitleText.setText(songList.get(currentSongIndex).title);

        songArtistText.setText(songList.get(currentSongIndex).subTitle);
        miniSongArtistText.setText(songList.get(currentSongIndex).subTitle);

        songAlbumText.setText(songList.get(currentSongIndex).albumName);


        Picasso.with(this)
                .load(songList.get(currentSongIndex).imageUrl)
                .into(miniAlbumArt, null);

        Picasso.with(this)
                .load(songList.get(currentSongIndex).imageUrl)
                .into(songAlbumArt, null);
    }


    /**
     * Handles the service's track-change and play/pause broadcasts. next and prev copy the
     * service's index and refresh the song info and visualizer. play only updates the full
     * player's icon.
     */
    public BroadcastReceiver playbackReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Log.d(logTag, "### broadcastReceiver  " + action);

            // A switch on a String throws NullPointerException if the intent has no action;
            // unknown actions are ignored.
            switch (action) {
                case "com.example.mediademo001.action.next":
                    currentSongIndex = musicService.currentIndex;
                    updateSongInfo();

                    playButton.setImageResource(R.drawable.pause);

                    if (SlidingUpPanelLayout.PanelState.EXPANDED == panelState) {
                        releaseCircleVisualizer();
                        initCircleBarVisualizer();
                    } else if (SlidingUpPanelLayout.PanelState.COLLAPSED == panelState) {
                        releaseBarVisualizer();
                        initBarVisualizer();
                    }
                    break;
                case "com.example.mediademo001.action.play":
                    // While the service is preparing, the icon is left as it is and only a toast
                    // is shown.
                    if (!musicService.canPlay) {
                        Toast.makeText(MainActivity.this, "" + getResources().getString(R.string.preparing), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (musicService.mediaPlayer.isPlaying()) {
                        playButton.setImageResource(R.drawable.pause);
                    } else {
                        playButton.setImageResource(R.drawable.play);
                    }
                    break;
                case "com.example.mediademo001.action.prev":
                    currentSongIndex = musicService.currentIndex;
                    updateSongInfo();


                    playButton.setImageResource(R.drawable.pause);
                    if (SlidingUpPanelLayout.PanelState.EXPANDED == panelState) {
                        releaseCircleVisualizer();
                        initCircleBarVisualizer();
                    } else if (SlidingUpPanelLayout.PanelState.COLLAPSED == panelState) {
                        releaseBarVisualizer();
                        initBarVisualizer();
                    }
                    break;
            }
        }
    };


    public void playNext() {
        Log.d(logTag, "### next");
        // The spinners are shown before the service changes track; the activity does not hide them
        // again here.
        miniProgressBar.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);

        // The service chooses the next index; the activity then copies that index rather than
        // computing its own.
        musicService.playNext();

        currentSongIndex = musicService.currentIndex;
        updateSongInfo();

        playButton.setImageResource(R.drawable.pause);
        miniPlayButton.setImageResource(R.drawable.pause);
        // Any state other than EXPANDED gets the bar visualizer here, while startPlayback handles
        // only EXPANDED and COLLAPSED.
        if (panelState == SlidingUpPanelLayout.PanelState.EXPANDED) {
            releaseCircleVisualizer();
            initCircleBarVisualizer();
        } else {
            releaseBarVisualizer();
            initBarVisualizer();
        }
    }

    /**
     * Mirrors playNext, asking the service for the previous track.
     */
    public void playPrevious() {
        Log.d(logTag, "### previous");
        miniProgressBar.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        musicService.playPrevious();

        currentSongIndex = musicService.currentIndex;
        updateSongInfo();

        playButton.setImageResource(R.drawable.pause);
        miniPlayButton.setImageResource(R.drawable.pause);
        if (panelState == SlidingUpPanelLayout.PanelState.EXPANDED) {
            releaseCircleVisualizer();
            initCircleBarVisualizer();
        } else {
            releaseBarVisualizer();
            initBarVisualizer();
        }
    }

    /**
     * For the plain online, remix, new-song and offline sources, the list is handed over only when
     * the source type changes. Within the same source, the service keeps its list and position
     * indexes into it. The singer and playlist sources always replace the list and also record
     * singerIndex or playlistPosition. An unknown source string leaves both lists alone but still
     * overwrites sourceType. musicService.sourceType must not be null.
     */
    public final void startPlayback(ArrayList<Song> arrayList, String source, int position, String singerId) {
        progressBar.setVisibility(View.VISIBLE);
        miniProgressBar.setVisibility(View.VISIBLE);

        if ("ONLINE".equalsIgnoreCase(source)) {
            if (!musicService.sourceType.equalsIgnoreCase(source)) {
                musicService.songs = arrayList;
                songList = arrayList;
            }
        } else if ("ONLINE_SONG_BY_SINGER".equalsIgnoreCase(source)) {
            musicService.sourceIndex = singerIndex;
            musicService.songs = arrayList;
            songList = arrayList;
        } else if ("ONLINE_REMIXE_SONG".equalsIgnoreCase(source)) {
            if (!musicService.sourceType.equalsIgnoreCase(source)) {
                musicService.songs = arrayList;
                songList = arrayList;
            }
        } else if ("ONLINE_SONG_BY_PLAYLIST".equalsIgnoreCase(source)) {
            musicService.playlistIndex = playlistPosition;
            musicService.songs = arrayList;
            songList = arrayList;
        } else if ("ONLINE_NEW_SONG".equalsIgnoreCase(source)) {
            if (!musicService.sourceType.equalsIgnoreCase(source)) {
                musicService.songs = arrayList;
                songList = arrayList;
            }
        } else if ("OFFLINE".equalsIgnoreCase(source)) {
            if (!musicService.sourceType.equalsIgnoreCase(source)) {
                musicService.songs = arrayList;
                songList = arrayList;
            }
        }

        // The source and index are recorded before the comparison below, so currentIndex already
        // holds the tapped position when it is compared with playingIndex.
        musicService.sourceType = source;
        currentSongIndex = position;
        musicService.currentIndex = position;
        updateSongInfo();


        // The tapped song is the one already loaded. For example, tapping position 2 while
        // playingIndex is 2 takes this branch, and the icons are set to the opposite of the
        // player's current state.
        if (musicService.currentIndex == musicService.playingIndex) {
            Log.d(logTag, "### The same position ");
            if (!musicService.canPlay) {
                Toast.makeText(this, "" + getResources().getString(R.string.preparing), Toast.LENGTH_SHORT).show();
                return;
            }

            miniProgressBar.setVisibility(View.INVISIBLE);
            progressBar.setVisibility(View.INVISIBLE);

            MediaPlayer mediaPlayer = musicService.mediaPlayer;
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                playButton.setImageResource(R.drawable.play);
                miniPlayButton.setImageResource(R.drawable.play);

            } else {
                playButton.setImageResource(R.drawable.pause);
                miniPlayButton.setImageResource(R.drawable.pause);
            }

        } else {
            // A different song always shows the pause icon, since the service is about to play it.
            playButton.setImageResource(R.drawable.pause);
            miniPlayButton.setImageResource(R.drawable.pause);
        }

        // "PLAYING_SONG_COUNT" as singerId updates the index, views and visualizer without telling
        // the service to play or pause.
        if (!singerId.equalsIgnoreCase("PLAYING_SONG_COUNT")) {
            musicService.togglePlayback();
        }

        if (SlidingUpPanelLayout.PanelState.EXPANDED == panelState) {
            releaseCircleVisualizer();
            initCircleBarVisualizer();
        } else if (SlidingUpPanelLayout.PanelState.COLLAPSED == panelState) {
            releaseBarVisualizer();
            initBarVisualizer();
        }
    }


    public void initBarVisualizer() {
        Log.d(logTag, "### initailizeBarVisualizer ");
        if (currentSongIndex < 0) {
            return;
        }

        // runOnUiThread runs the block at once on the UI thread and posts it from any other
        // thread, so the view lookup and setup always happen on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                barVisualizer = findViewById(R.id.main_visualizer);
                // No visualizer is set up when the layout has no main_visualizer view or the
                // service has no player yet.
                if (barVisualizer != null && musicService.mediaPlayer != null) {
                    barVisualizer.setEnabled(true);
                    barVisualizer.setColor(ContextCompat.getColor(MainActivity.this, R.color.colorBislizerPlay));
                    barVisualizer.setDensity(71);
                    barVisualizer.setPlayer(musicService.mediaPlayer.getAudioSessionId());
                }
            }
        });
    }

    /**
     * Does nothing until circleBarVisualizer has been assigned. Once it is, musicService and its
     * mediaPlayer must be non-null when this runs.
     */
    public final void initCircleBarVisualizer() {
        Log.d(logTag, "### initailizeCircleBarVisualizer ");
        if (currentSongIndex < 0) {
            return;
        }
        if (circleBarVisualizer != null) {
            circleBarVisualizer.setEnabled(true);
            circleBarVisualizer.setColor(ContextCompat.getColor(MainActivity.this, R.color.colorBislizerPlay));
            circleBarVisualizer.setPlayer(musicService.mediaPlayer.getAudioSessionId());
        }
    }

    /**
     * Each release call disables the view and frees its session; the field keeps the object, and
     * init later gives it a new session.
     */
    public final void releaseCircleVisualizer() {
        Log.d(logTag, "### releaseCircleVisualizer " + circleBarVisualizer);
        if (currentSongIndex < 0) {
            return;
        }
        if (circleBarVisualizer != null) {
            circleBarVisualizer.setEnabled(false);
            circleBarVisualizer.release();
        }
    }

    /**
     * Nothing is released while no song is selected, matching initBarVisualizer, which creates
     * nothing in that state.
     */
    public void releaseBarVisualizer() {
        Log.d(logTag, "### releasebarVisualizer null");

        if (currentSongIndex < 0) {
            return;
        }

        if (barVisualizer != null) {
            barVisualizer.setEnabled(false);
            barVisualizer.release();
        }
    }


    /**
     * Static, so it can be called with any Activity; the new dialog cannot be cancelled and is
     * stored in loadingDialog for later dismissal.
     */
    public static void showProgressDialog(Activity activity, String msg) {
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setMessage(msg);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setProgressStyle(R.style.MyAlertDialogStyle);
        dialog.setIndeterminate(false);
        dialog.setCancelable(false);

        dialog.show();
        loadingDialog = dialog;
    }

    public final boolean isServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every running service, and each one is matched by its full
        // class name.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                Log.i(logTag, "### Running");
                return true;
            }
        }
        Log.i(logTag, "### Not running");
        return false;
    }


    public NativeBannerAd topNativeBannerAd;
    public NativeBannerAd bottomNativeBannerAd;
    public NativeAdLayout nativeBannerAdContainer;
    public LinearLayout nativeBannerAdView;
    public NativeAd rightMenuNativeAd;
    public NativeAd secondaryNativeAd;
    public NativeAd downloadNativeAd;
    public NavigationView navigationView;
    public NativeAdLayout downloadNativeAdContainer;


    /**
     * Requests the top native banner. When it loads, it is inflated and the bottom banner is also
     * requested. When it fails, the failed-ad count is raised by one, for example from "0" to "1",
     * and the bottom banner is still requested. With maxNoAdsLoadCount at 0, that single failure
     * makes onSongAction refuse playback until onNewDay clears the count.
     */
    public final void loadTopNativeBannerAd() {
        topNativeBannerAd = new NativeBannerAd(this, "YOUR_NATIVE_BANNER_PLACEMENT_ID");
        NativeAdListener nativeAdListener = new NativeAdListener() {

            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                PlaylistStore.prefs = MainActivity.this.getSharedPreferences("NO_ADS_LOAD_COUNT", Context.MODE_PRIVATE);
                String noAdsCountStr = PlaylistStore.prefs.getString("data", "0");
                Integer noAdsCount = Integer.valueOf(noAdsCountStr);

                ++noAdsCount;

                String dataShare = "" + noAdsCount;

                PlaylistStore.editor = MainActivity.this.getSharedPreferences("NO_ADS_LOAD_COUNT", Context.MODE_PRIVATE).edit();
                PlaylistStore.editor.putString("data", dataShare);
                PlaylistStore.editor.apply();

                // The bottom banner is requested on failure as well, so the screen still gets a
                // banner.
                loadBannerAd(MainActivity.this);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ignore callbacks for an ad other than the current one
                if (topNativeBannerAd == null || topNativeBannerAd != ad) {
                    return;
                }
                // Inflate Native Banner Ad into Container
                inflateNativeBannerAd(MainActivity.this, topNativeBannerAd);
                loadBannerAd(MainActivity.this);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native Banner Ad clicked
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native Banner Ad impression
            }
        };

        NativeAdBase.NativeLoadAdConfig loadAdConfig = topNativeBannerAd
                .buildLoadAdConfig()
                .withAdListener(nativeAdListener)
                .build();

        topNativeBannerAd.loadAd(loadAdConfig);
    }

    /**
     * Used by the download dialog; the listener handles this ad's callbacks.
     */
    public final void loadBottomNativeBannerAd() {
        bottomNativeBannerAd = new NativeBannerAd(this, "YOUR_NATIVE_BANNER_PLACEMENT_ID");
        NativeAdListener bannerAdListener = new NativeBannerAdListener(this);

        NativeAdBase.NativeLoadAdConfig loadAdConfig = bottomNativeBannerAd
                .buildLoadAdConfig()
                .withAdListener(bannerAdListener)
                .build();

        bottomNativeBannerAd.loadAd(loadAdConfig);
    }

    /**
     * Each call creates a new AdView and puts it in the bottom banner layout in place of the last.
     */
    public static void loadBannerAd(MainActivity activity) {
        // Looked up on the activity's content view, so setContentView must already have run;
        // removeAllViews leaves only the new banner in the layout.
        RelativeLayout bannerLayout = activity.findViewById(R.id.layout_banner_bottomads);
        AdView adView = new AdView(activity, "YOUR_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        AdLogListener adListener = new AdLogListener(activity);

        // Add the ad view to the activity layout
        bannerLayout.removeAllViews();
        bannerLayout.addView(adView);

        // Request an ad
        adView.loadAd(
                adView.buildLoadAdConfig()
                        .withAdListener(adListener)
                        .build());
    }


    /**
     * Shows a loaded native banner ad in native_banner_ad_container. The ad is first detached from
     * any views it was registered with. Then the ad unit layout is inflated, the AdOptionsView is
     * placed, the texts are filled in, and the ad is registered so that taps on the title and the
     * call-to-action are handled by the ad.
     */
    public static void inflateNativeBannerAd(final MainActivity activity, final NativeBannerAd ad) {
        Log.d("TAG", "### inflateAd");
        // Unregister last ad
        ad.unregisterView();

        // Add the Native Banner Ad layout to the container
        activity.nativeBannerAdContainer = activity.findViewById(R.id.native_banner_ad_container);

        LayoutInflater inflater = LayoutInflater.from(activity);
        // Inflated with attachToRoot false, so it takes the container's layout parameters but is
        // added by hand below.
        activity.nativeBannerAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_unit, activity.nativeBannerAdContainer, false);
        // The last load's view is removed first, so the container holds one ad view.
        activity.nativeBannerAdContainer.removeAllViews();
        activity.nativeBannerAdContainer.addView(activity.nativeBannerAdView);

        // Add the AdOptionsView
        LinearLayout adChoicesContainer = activity.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(activity, ad, activity.nativeBannerAdContainer);
        // Clearing first keeps a single AdOptionsView when a second ad is inflated.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        MediaView nativeAdIcon = activity.nativeBannerAdView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = activity.nativeBannerAdView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = activity.nativeBannerAdView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = activity.nativeBannerAdView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = activity.nativeBannerAdView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = activity.nativeBannerAdView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = activity.nativeBannerAdView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(ad.getAdvertiserName());
        Log.d("TAG", "### nativeAdBody " + nativeAdBody);
        Log.d("TAG", "### nativeBannerAd " + ad);
        nativeAdBody.setText(ad.getAdBodyText());
        nativeAdSocialContext.setText(ad.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(ad.getAdCallToAction());
        sponsoredLabel.setText(ad.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        ad.registerViewForInteraction(
                activity.nativeBannerAdView,
                nativeAdIcon,
                clickableViews);
    }

    /**
     * Only the first Config entry is used: an empty list or a disabled first entry shows nothing.
     * Otherwise the image at its imageUrl fills a full-screen dialog, and the close icon stays
     * hidden until the timer below has run five times.
     */
    public final void showAdsPopup() {
        if (adPopupList.size() <= 0) {
            return;
        }

        boolean adsEnableStatus = adPopupList.get(0).enabled;
        if (!adsEnableStatus) {
            return;
        }
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // setCancelable(false) comes last and wins, so Back does not close the popup; only
        // adCloseImage does.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.ads_popup);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        adCloseImage = dialog.findViewById(R.id.toolbar_close_img);
        final TextView countText;
        ImageView adsBannerImg;

        countText = dialog.findViewById(R.id.tv_count_time);
        adsBannerImg = dialog.findViewById(R.id.img_ads_banner);
        adCloseImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        adCloseImage.setVisibility(View.INVISIBLE);

        Picasso.with(this)
                .load(adPopupList.get(0).imageUrl)
                .into(adsBannerImg, null);

        // A finished countdown cancels and clears the timer
        if (adTimer == null) {
            // A new Timer is needed whenever an earlier popup's countdown has finished.
            adTimer = new Timer();
        }
        // Count up once a second and reveal the close button after five seconds
        adTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                Log.i(logTag, "Repeated task");
                // Runs at 0, 1, 2, 3 and 4 seconds after scheduling, so the count shows 1 to 4,
                // and the fifth run, at about four seconds, reveals the close icon.
                ++adCountdown;
                final String dataShare = "" + adCountdown;
                // Views are touched on the UI thread only, not on the Timer's thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        countText.setText(dataShare);
                    }
                });

                if (adCountdown == 5) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            adCloseImage.setVisibility(View.VISIBLE);
                            countText.setText("");
                        }
                    });
                    // cancel() inside the task stops all later runs of this Timer; clearing the
                    // field makes the next popup build a fresh Timer.
                    adTimer.cancel();
                    adTimer = null;
                    adCountdown = 0;
                }
            }
        }, 0, 1000L);
        // Closing the dialog does not touch the timer; it stops only when the count reaches 5.
        dialog.show();
    }
}

/*
 * Ties a value listener, a repository and a query spec into one registration that answers only
 * VALUE events. b wraps an event snapshot into a VALUE event for this registration, and d consumes
 * it. In d the listener is cast to DownloadCallbacks, and on the first load the activity's lists
 * are rebuilt from the snapshot's "Data" child, the main views and listeners are wired, playback
 * state is restored, and the daily and rate-us preferences are checked. c handles the error path
 * by logging and closing the loading dialog. equals and hashCode cover all three fields, while f
 * compares only the listener.
 */
package c.c.d.r.s;

import android.app.Dialog;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;

import c.c.d.r.a_2$a;
import c.c.d.r.a_2$a$a;

import app.ui.listener.NavigationListener;
import app.ui.listener.PanelSlideListener;
import app.ui.listener.TabChangeListener;
import app.adapter.SongPagerAdapter;
import app.dialog.DismissListener;
import app.dialog.RateAppListener;
import app.dialog.RateNeverListener;
import app.download.DownloadCallbacks;
import app.model.Album;
import app.model.Config;
import app.model.Genre;
import app.model.MoreApp;
import app.model.Singer;
import app.model.Song;
import app.storage.PlaylistStore;

import util.JsonUtil;

import com.google.gson.Gson;
import com.ixbevik.khmermusic.MainActivity;
import com.ixbevik.khmermusic.R;
import com.ixbevik.khmermusic.mediaController.MusicService;

import java.util.Collections;
import java.util.Objects;

public class r0 extends j {
    /**
     * Listener that receives the events; d and c both cast it to DownloadCallbacks, so any other
     * listener type fails with ClassCastException there.
     */
    public final c.c.d.r.o e_2;
    public final n d;
    /**
     * Query spec this registration is bound to; a returns a copy that swaps only this field.
     */
    public final c.c.d.r.s.z0.k f;

    public r0(n repo, c.c.d.r.o valueEventListener, c.c.d.r.s.z0.k querySpec) {
        this.d = repo;
        this.e_2 = valueEventListener;
        this.f = querySpec;
    }

    @Override
    public j a(c.c.d.r.s.z0.k querySpec) {
        return new r0(this.d, this.e_2, querySpec);
    }

    @Override
    public c.c.d.r.s.z0.k e() {
        return this.f;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof r0)) {
            return false;
        }
        r0 valueEventRegistration = (r0) obj;
        return valueEventRegistration.e_2.equals(this.e_2) && valueEventRegistration.d.equals(this.d) && valueEventRegistration.f.equals(this.f);
    }

    @Override
    public boolean f(j eventRegistration) {
        return (eventRegistration instanceof r0) && ((r0) eventRegistration).e_2.equals(this.e_2);
    }

    @Override
    public boolean h(c.c.d.r.s.z0.e.a_2 type) {
        return type == c.c.d.r.s.z0.e.a_2.VALUE;
    }

    @Override
    public int hashCode() {
        return this.f.hashCode() + ((this.d.hashCode() + (this.e_2.hashCode() * 31)) * 31);
    }

    public String toString() {
        return "ValueEventRegistration";
    }

    @Override
    public c.c.d.r.s.z0.d b(c.c.d.r.s.z0.c_2 eventSnapshot, c.c.d.r.s.z0.k querySpec) {
        return new c.c.d.r.s.z0.d(c.c.d.r.s.z0.e.a_2.VALUE, this, new c.c.d.r.a_2(new c.c.d.r.e(this.d, querySpec.a), eventSnapshot.b), null);
    }

    @Override
    public void d(c.c.d.r.s.z0.d eventResult) {
        // When g() returns true the event is dropped and nothing below runs.
        if (!g()) {
            c.c.d.r.a_2 dataSnapshot = eventResult.b;
            DownloadCallbacks downloadCallbacks = (DownloadCallbacks) this.e_2;

            // The downloader's view must be the MainActivity, because every list, view and
            // preference below is reached through it.
            MainActivity activity = (MainActivity) downloadCallbacks.downloader.view;

            // The full load runs only while allSongList is empty, so a later value event that
            // arrives once songs exist leaves the lists, receivers and listeners untouched.
            if (activity.allSongList.size() <= 0) {
                // All five lists are cleared first so that a load starts from nothing and never
                // appends to leftovers.
                activity.productionList.clear();
                activity.artistList.clear();
                activity.allSongList.clear();
                activity.moreAppList.clear();
                activity.adPopupList.clear();
                // The album is filled after the loop and then becomes the activity's current
                // album.
                Album selectedAlbum = new Album();
                Log.d("TAG", "#### onSuccessCallBack : " + dataSnapshot);
                // Walks the top-level children and processes only the one whose key equals "Data"
                // ignoring case; every other child is skipped.
                for (a_2$a$a it = new a_2$a$a((a_2$a) dataSnapshot.b()); it.hasNext(); ) {
                    c.c.d.r.a_2 next = (c.c.d.r.a_2) it.next();
                    if (next.b.b().equalsIgnoreCase("Data")) {
                        new Gson();
                        // Singers are loaded before songs because the song loop below looks up
                        // each song's singer in artistList.
                        for (a_2$a$a singers = new a_2$a$a((a_2$a) next.a("singer").b()); singers.hasNext(); ) {
                            c.c.d.r.a_2 singerSnapShot = (c.c.d.r.a_2) singers.next();
                            Singer singer = new Singer();
                            String id = JsonUtil.childString(singerSnapShot, "id");
                            String title = JsonUtil.childString(singerSnapShot, "title");
                            String image = JsonUtil.childString(singerSnapShot, "image");
                            singerSnapShot.a("productionId").c().toString();
                            Boolean.valueOf(singerSnapShot.a("status").c().toString());
                            singer.id = id;
                            singer.name = title;
                            singer.imageUrl = image;
                            activity.artistList.add(singer);
                        }
                        // Productions are stored as Genre objects and must also be in place before
                        // the songs are read, since each song finds its album name through
                        // productionList.
                        for (a_2$a$a productions = new a_2$a$a((a_2$a) next.a("production").b()); productions.hasNext(); ) {
                            c.c.d.r.a_2 productionSnapShot = (c.c.d.r.a_2) productions.next();
                            Genre production = new Genre();
                            production.id = productionSnapShot.a("id").c().toString();
                            String title = productionSnapShot.a("title").c().toString();
                            String image = JsonUtil.childString(productionSnapShot, "image");
                            Boolean.valueOf(productionSnapShot.a("status").c().toString());
                            production.name = title;
                            production.imageUrl = image;
                            activity.productionList.add(production);
                        }
                        for (a_2$a$a moreApps = new a_2$a$a((a_2$a) next.a("moreapp").b()); moreApps.hasNext(); ) {
                            c.c.d.r.a_2 moreAppSnapShot = (c.c.d.r.a_2) moreApps.next();
                            String id = JsonUtil.childString(moreAppSnapShot, "id");
                            String title = JsonUtil.childString(moreAppSnapShot, "title");
                            String image = JsonUtil.childString(moreAppSnapShot, "image");
                            String appId = JsonUtil.childString(moreAppSnapShot, "appId");
                            String url = JsonUtil.childString(moreAppSnapShot, "url");
                            // Boolean.valueOf gives true only for the text "true" in any letter
                            // case; "1" or "yes" both give false.
                            Boolean status = Boolean.valueOf(moreAppSnapShot.a("status").c().toString());
                            // The id must be numeric text, because Integer.valueOf throws
                            // NumberFormatException otherwise and ends the handler before any view
                            // setup runs.
                            MoreApp moreApp = new MoreApp(Integer.valueOf(id), title, url, image, appId, status);
                            activity.moreAppList.add(moreApp);
                        }
                        for (a_2$a$a customAds = new a_2$a$a((a_2$a) next.a("customads").b()); customAds.hasNext(); ) {
                            // Of each custom ad only the banner image and the status are kept, as
                            // a Config in adPopupList.
                            c.c.d.r.a_2 configSnapShot = (c.c.d.r.a_2) customAds.next();
                            configSnapShot.a("id").c().toString();
                            configSnapShot.a("title").c().toString();
                            configSnapShot.a("subtitle").c().toString();
                            configSnapShot.a("contact1").c().toString();
                            configSnapShot.a("contact2").c().toString();
                            configSnapShot.a("address").c().toString();
                            configSnapShot.a("logo").c().toString();
                            String banner = configSnapShot.a("banner").c().toString();
                            configSnapShot.a("priority").c().toString();
                            Boolean status = Boolean.valueOf(configSnapShot.a("status").c().toString());
                            Config config = new Config();
                            config.imageUrl = banner;
                            config.enabled = status;
                            activity.adPopupList.add(config);
                        }
                        // Each song is filled from its own fields plus the name and image of its
                        // singer and the name of its production.
                        for (a_2$a$a songs = new a_2$a$a((a_2$a) next.a("song").b()); songs.hasNext(); ) {
                            c.c.d.r.a_2 songSnapShot = (c.c.d.r.a_2) songs.next();
                            Song song = new Song();
                            String id = JsonUtil.childString(songSnapShot, "id");
                            String title = JsonUtil.childString(songSnapShot, "title");
                            songSnapShot.a("cover").c().toString();
                            String url = songSnapShot.a("url").c().toString();
                            songSnapShot.a("type").c().toString();
                            String typeId = songSnapShot.a("typeId").c().toString();
                            songSnapShot.a("album").c().toString();
                            String download = songSnapShot.a("download").c().toString();
                            String view = JsonUtil.childString(songSnapShot, "view");
                            songSnapShot.a("createDate").c().toString();
                            Boolean status = Boolean.valueOf(songSnapShot.a("status").c().toString());
                            String productionId = JsonUtil.childString(songSnapShot, "productionId");
                            // the production and the singer are found by their ids, which need
                            // not follow their positions in the lists
                            String albumName = "";
                            String albumImage = "";
                            // This is a linear scan per song; when ids repeat, the last match
                            // wins, and when none match the name stays empty.
                            for (Genre genre : activity.productionList) {
                                if (genre.id.equals(productionId)) {
                                    albumName = genre.name;
                                    albumImage = genre.imageUrl;
                                }
                            }
                            String singerId = JsonUtil.childString(songSnapShot, "singerId");
                            String singerName = "";
                            String singerImage = "";
                            // With no matching singer, subTitle and imageUrl stay empty strings.
                            for (Singer artist : activity.artistList) {
                                if (artist.id.equals(singerId)) {
                                    singerName = artist.name;
                                    singerImage = artist.imageUrl;
                                }
                            }
                            song.id = id;
                            song.title = title;
                            song.url = url;
                            song.albumName = albumName;
                            song.singerId = singerId;
                            song.subTitle = singerName;
                            // The song image is the singer's image, not a cover taken from the
                            // song.
                            song.imageUrl = singerImage;
                            song.typeId = typeId;
                            song.downloadAmount = download;
                            song.viewAmount = view;
                            id.equalsIgnoreCase(activity.musicService.songId + "");

                            // Songs whose status is not "true" are read and looked up but never
                            // added to the list.
                            if (status) {
                                activity.allSongList.add(song);
                            }
                        }
                        // The count is read from Data/Block/NoAds/num; a non-numeric value throws
                        // NumberFormatException here, so none of the view setup below runs.
                        activity.maxNoAdsLoadCount = Integer.valueOf(next.a("Block").a("NoAds").a("num").c().toString());

                        Log.d("TAG", "### maxBlockNum " + activity.maxNoAdsLoadCount);
                    }
                }
                // Songs end up in the reverse of the order they were read: read A, B, C and the
                // list holds C, B, A.
                Collections.reverse(activity.allSongList);
                // The album, allSongList and songList all refer to the same list object, so a
                // change made through one shows in the others.
                selectedAlbum.songs = activity.allSongList;
                activity.currentAlbum = selectedAlbum;
                // The loading dialog closes as soon as the data is parsed, ahead of the view
                // wiring.
                MainActivity.loadingDialog.dismiss();
                activity.songList = activity.allSongList;
                // The same receiver is registered three times, each time with a filter for one
                // playback action; this only happens inside the first-load branch.
                activity.registerReceiver(activity.playbackReceiver, new IntentFilter(
                        "com.example.mediademo001.action.prev"));
                activity.registerReceiver(activity.playbackReceiver, new IntentFilter(
                        "com.example.mediademo001.action.next"));
                activity.registerReceiver(activity.playbackReceiver, new IntentFilter(
                        "com.example.mediademo001.action.play"));
                // Views are looked up only after the data has loaded, inside the first-load
                // branch, so they are assigned once.
                activity.navigationView = activity.findViewById(R.id.nav_left_menu);
                activity.drawerLayout = activity.findViewById(R.id.layout_drawer);
                activity.tabLayout = activity.findViewById(R.id.tablayout_main);
                activity.viewPager = activity.findViewById(R.id.viewpager_main);

                activity.miniAlbumArt = activity.findViewById(R.id.img_singer_photo);
                activity.naviMenuImage = activity.findViewById(R.id.img_navi_menu);
                activity.songTitleText = activity.findViewById(R.id.mainact_tv_song_title);
                activity.miniSongTitleText = activity.findViewById(R.id.tv_song_title);
                activity.miniSongArtistText = activity.findViewById(R.id.tv_sub_title);
                activity.songArtistText = activity.findViewById(R.id.mainact_tv_singer_name);
                activity.songAlbumText = activity.findViewById(R.id.mainact_tv_singer_production);
                activity.playButton = activity.findViewById(R.id.main_img_play_song);
                activity.miniPlayButton = activity.findViewById(R.id.img_play);

                activity.slidingPanel = activity.findViewById(R.id.sliding_layout);
                activity.circleBarVisualizer = activity.findViewById(R.id.circleBarVisualizer);

                activity.miniProgressBar = activity.findViewById(R.id.proBar_play);
                activity.progressBar = activity.findViewById(R.id.proBar_controler_play);

                RelativeLayout slidePannelLayout = activity.findViewById(R.id.layout_slide_pannel);
                activity.bottomBannerLayout = activity.findViewById(R.id.layout_player_container);
                activity.songAlbumArt = activity.findViewById(R.id.sec2scrimg_singer_photo);
                activity.rightNaviMenuImage = activity.findViewById(R.id.img_rightnavi_menu);
                // The activity itself handles clicks on the menu icons and on both sets of
                // previous, next and play controls.
                activity.naviMenuImage.setOnClickListener(activity);
                // The adapter is created after songList has been set above, and the tabs are then
                // tied to the pager.
                SongPagerAdapter songPagerAdapter = new SongPagerAdapter(activity, activity.getSupportFragmentManager());
                activity.viewPager.setAdapter(songPagerAdapter);
                activity.tabLayout.setupWithViewPager(activity.viewPager);
                // add the tab listener only once
                activity.tabLayout.addOnTabSelectedListener(new TabChangeListener(activity));

                activity.navigationView.setNavigationItemSelectedListener(new NavigationListener(activity));

                activity.findViewById(R.id.main_img_prevous).setOnClickListener(activity);

                activity.findViewById(R.id.main_img_next).setOnClickListener(activity);

                activity.playButton.setOnClickListener(activity);

                activity.findViewById(R.id.img_prevous).setOnClickListener(activity);

                activity.findViewById(R.id.img_next).setOnClickListener(activity);
                activity.miniPlayButton.setOnClickListener(activity);
                activity.rightNaviMenuImage.setOnClickListener(activity);

                activity.slidingPanel.addPanelSlideListener(new PanelSlideListener(activity));

                Log.d("TAG", "### Load activeArr " + activity.songList);
                // Short-circuit order means the service's index and player are only read once the
                // service is known to be running; the UI is restored only when it is playing a
                // valid index.
                if (activity.isServiceRunning(MusicService.class) && activity.musicService.currentIndex >= 0 && activity.musicService.mediaPlayer.isPlaying()) {
                    activity.currentSongIndex = activity.musicService.currentIndex;
                    activity.currentSource = activity.musicService.sourceType;
                    Log.d("TAG", "### Load selectedSongRow " + activity.currentSongIndex);
                    activity.updateSongInfo();
                    activity.playButton.setImageResource(R.drawable.pause);
                    activity.miniPlayButton.setImageResource(R.drawable.pause);
                    // The visualizer is released before it is set up again, so that the old one is
                    // not left in place.
                    activity.releaseBarVisualizer();
                    activity.initBarVisualizer();
                }

                // DATE_APP stores the last day seen as yyyy-MM-dd; a missing value reads as "" and
                // so counts as a new day.
                if (!activity.getSharedPreferences("DATE_APP", Context.MODE_PRIVATE).getString("data", "").equalsIgnoreCase(PlaylistStore.today("yyyy-MM-dd"))) {
                    String currentDateTimeString = PlaylistStore.today("yyyy-MM-dd");
                    SharedPreferences.Editor editor = activity.getSharedPreferences("DATE_APP", Context.MODE_PRIVATE).edit();
                    editor.putString("data", currentDateTimeString);
                    // The day is written with commit, which is synchronous, before onNewDay runs,
                    // so the hook fires at most once per day while the stored date holds.
                    editor.commit();
                    activity.onNewDay();
                }


                // PlaylistStore.prefs is a shared static that is reassigned three times here and
                // is left pointing at RATE_NEVER afterwards.
                PlaylistStore.prefs = activity.getSharedPreferences("RATE_US", Context.MODE_PRIVATE);
                String rate = PlaylistStore.prefs.getString("data", null);
                PlaylistStore.prefs = activity.getSharedPreferences("APP_OPEN_COUNT", Context.MODE_PRIVATE);
                int openCount = PlaylistStore.prefs.getInt("data", 0);
                PlaylistStore.prefs = activity.getSharedPreferences("RATE_NEVER", Context.MODE_PRIVATE);
                String doNotRateNow = PlaylistStore.prefs.getString("data", "false");

                // The dialog needs more than 25 opens (26 passes, 25 does not), a never-flag that
                // is still "false" (its default) and no rating prompt recorded for today; a
                // missing RATE_US date also passes.
                if (openCount > 25 && doNotRateNow.equalsIgnoreCase("false") && (rate == null || !rate.equalsIgnoreCase(PlaylistStore.today("yyyy-MM-dd")))) {

                    PlaylistStore.saveAppOpenCount(activity, 0);
                    final Dialog dialog = new Dialog(activity);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setCancelable(true);
                    dialog.setCanceledOnTouchOutside(true);
                    // This later call overrides the earlier setCancelable(true), so the back key
                    // does not cancel the dialog.
                    dialog.setCancelable(false);
                    dialog.setContentView(R.layout.rate_us_dialog);
                    // The dialog spans the full width, takes its content's height and drops the
                    // window's default background.
                    dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    final Button sure = dialog.findViewById(R.id.btn_never);
                    final Button no = dialog.findViewById(R.id.btn_no_thank);
                    final Button rate_now = dialog.findViewById(R.id.btn_rate_now);
                    // The never, no-thanks and rate-now buttons each get their own listener; only
                    // the no-thanks button closes the dialog directly.
                    sure.setOnClickListener(new RateNeverListener(dialog, activity));
                    no.setOnClickListener(new DismissListener(dialog));
                    rate_now.setOnClickListener(new RateAppListener(activity));
                    dialog.show();

                    // Today's date is saved only after the dialog has been shown, so it is not
                    // offered again on the same day; apply writes asynchronously, unlike the
                    // commit above.
                    String date = PlaylistStore.today("yyyy-MM-dd");
                    PlaylistStore.editor = activity.getSharedPreferences("RATE_US", Context.MODE_PRIVATE).edit();
                    PlaylistStore.editor.putString("data", date);
                    PlaylistStore.editor.apply();
                }

                Log.d("TAG", "### musicService.songArrList " + activity.musicService.songs);

            }
        }
    }

    @Override
    public void c(c.c.d.r.b_2 databaseError) {
        DownloadCallbacks downloadCallbacks = (DownloadCallbacks) this.e_2;
        MainActivity activity = (MainActivity) downloadCallbacks.downloader.view;
        // A missing view stops the handler here with NullPointerException before it logs.
        Objects.requireNonNull(activity);

        Log.d("TAG", "#### onFailedCallBack : " + databaseError);
        MainActivity.loadingDialog.dismiss();
    }
}

/*
 * Checks the catalogue load: the order and fields of the loaded songs, and singer and production
 * found by id. It covers what a closing screen gives up and a failed read. It also checks the
 * tabs' lists, the singer grid and the daily reset of the failed-ad count. Some tests change the
 * seed data or the preferences before start.
 */
package com.ixbevik.khmermusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.SingerAdapter;
import app.adapter.SingerSongAdapter;
import app.model.Song;
import app.song.fragment.AllSongFragment;
import app.song.fragment.DownloadedSongFragment;
import app.song.fragment.PopularSongFragment;
import app.song.fragment.RemixSongFragment;
import app.song.fragment.SingerFragment;
import app.storage.PlaylistStore;

import c.c.d.r.e;
import c.c.d.r.s.n;

import com.google.firebase.database.FirebaseDatabase;
import com.ixbevik.khmermusic.mediaController.MusicService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CatalogueTest extends AppTest {

    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Reads through row(), so only rows laid out on screen can be read.
            titles.add(((TextView) row(list, i).findViewById(R.id.tv_song_title)).getText().toString());
        }
        return titles;
    }

    @Test
    public void theLoadFillsTheListsNewestFirstAndClosesTheSpinner() throws Exception {
        start();
        // start() also starts MusicService, seen as the application's next started service.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(MusicService.class.getName(), started.getComponent().getClassName());
        assertFalse(MainActivity.loadingDialog.isShowing());
        List<String> ids = new ArrayList<>();
        for (Song song : activity.songList) {
            ids.add(song.id);
        }
        // song 5 has status false
        assertEquals(List.of("6", "4", "3", "2", "1"), ids);
        // The highest id, 6, comes first, with its singer and production names filled in.
        Song newest = activity.songList.get(0);
        assertEquals("Vann Rith", newest.subTitle);
        assertEquals("River Records", newest.albumName);
        assertEquals(3, activity.maxNoAdsLoadCount);
        assertEquals(3, activity.artistList.size());
        assertEquals(2, activity.moreAppList.size());
        assertTrue(activity.adPopupList.get(0).enabled);
        assertEquals(6, activity.tabLayout.getTabCount());
    }

    @Test
    public void songsFindTheirSingerAndProductionByIdWhenTheIdsHaveGaps() throws Exception {
        // Written before start() so the first load reads them. Song 6 is pointed at singer 7 and
        // production 9, so its names can only come from a lookup by id; song 4, next in the list,
        // keeps its seeded singer.
        e data = FirebaseDatabase.getInstance().getReference().a("Data");
        data.a("singer").a("7").c(Map.of("id", "7", "title", "Keo Sarath", "image", "http://localhost/images/singer7.png", "productionId", "9", "status", true));
        data.a("production").a("9").c(Map.of("id", "9", "title", "Moon Studio", "image", "http://localhost/images/production9.png", "status", true));
        data.a("song").a("6").a("singerId").c("7");
        data.a("song").a("6").a("productionId").c("9");
        start();
        assertEquals("Keo Sarath", activity.songList.get(0).subTitle);
        assertEquals("Moon Studio", activity.songList.get(0).albumName);
        assertEquals("Sok Dara", activity.songList.get(1).subTitle);
    }

    @Test
    public void aClosedScreenStopsListeningAndOneClosedBeforeTheServiceConnectsUnbinds() throws Exception {
        Phone.bindMusicService();
        // Bound by hand and built without the splash screen, so the test controls the activity's
        // whole life.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        Phone.idle(100);
        assertFalse(screen.get().songList.isEmpty());
        screen.pause().stop().destroy();
        // The repository is read through a private field; after destroy its registrations must be
        // empty, so the closed screen no longer listens.
        Field repo = FirebaseDatabase.class.getDeclaredField("repo");
        repo.setAccessible(true);
        assertTrue(((n) repo.get(FirebaseDatabase.getInstance())).d.registrations.isEmpty());

        Application app = RuntimeEnvironment.getApplication();
        // Binding with this action now fails, so the second screen closes with a connection that
        // never connected; it must still be unbound.
        shadowOf(app).declareActionUnbindable("com.example.mediademo001.action.init");
        screen = Robolectric.buildActivity(MainActivity.class).setup();
        screen.pause().stop().destroy();
        // One unbind per screen, the first's and the second's.
        assertEquals(2, shadowOf(app).getUnboundServiceConnections().size());
    }

    @Test
    public void aReadErrorClosesTheSpinner() throws Exception {
        // A seed path that does not exist makes the read fail; the property is cleared in finally
        // so later tests load the usual seed.
        System.setProperty("stubs.database", "stubs/data/no-such-seed.json");
        try {
            start();
        } finally {
            System.clearProperty("stubs.database");
        }
        assertFalse(MainActivity.loadingDialog.isShowing());
        assertTrue(activity.songList.isEmpty());
    }

    @Test
    public void theTabsListNewAllRemixAndDownloadedSongs() throws Exception {
        start();
        // Pages 0 to 4 are the new, all, remix, singer and downloaded tabs; song 5 stays out of
        // the counts, as in the load test.
        PopularSongFragment newSongs = page(0);
        assertEquals(5, newSongs.adapter.getItemCount());
        AllSongFragment all = page(1);
        assertEquals(5, all.adapter.getItemCount());
        RemixSongFragment remix = page(2);
        // Only the remix songs, those with typeId "2".
        assertEquals(List.of("Dance Again", "Night Market"), titles(remix.recyclerView));
        DownloadedSongFragment downloaded = page(4);
        // Nothing has been downloaded in this test, so this list is empty.
        assertEquals(0, downloaded.adapter.getItemCount());
    }

    @Test
    public void theNewTabKeepsTheFirst31Songs() throws Exception {
        start();
        // 40 added songs make 45. page(3) moves the pager away, so going back to page 0 builds the
        // new tab's list again, and it keeps 31.
        for (int i = 0; i < 40; i++) {
            activity.currentAlbum.songs.add(activity.songList.get(0));
        }
        page(3);
        PopularSongFragment newSongs = page(0);
        assertEquals(31, newSongs.adapter.getItemCount());
    }

    @Test
    public void aSingerListsTheirSongsAndReselectingTheTabRebuildsTheGrid() throws Exception {
        start();
        SingerFragment singers = page(3);
        assertEquals(3, singers.recyclerView.getAdapter().getItemCount());
        // Tapping the first singer swaps the grid's adapter, in place, for one that lists that
        // singer's songs.
        tapRow(singers.recyclerView, 0);
        assertEquals(1, activity.singerIndex);
        assertTrue(singers.recyclerView.getAdapter() instanceof SingerSongAdapter);
        assertEquals(List.of("Old Temple", "Morning Rain"), titles(singers.recyclerView));

        tapRow(singers.recyclerView, 1);
        assertEquals("ONLINE_SONG_BY_SINGER", activity.musicService.sourceType);
        assertEquals("Morning Rain", activity.songTitleText.getText().toString());

        // Selecting the singer tab again brings the grid back.
        activity.tabLayout.getTabAt(3).select();
        Phone.idle(100);
        assertTrue(singers.recyclerView.getAdapter() instanceof SingerAdapter);
    }

    @Test
    public void aNewDayClearsTheFailedAdCount() throws Exception {
        // An old DATE_APP resets NO_ADS_LOAD_COUNT to "0" and stores today in yyyy-MM-dd form;
        // both values are kept as strings.
        prefs("DATE_APP").edit().putString("data", "2000-01-01").commit();
        prefs("NO_ADS_LOAD_COUNT").edit().putString("data", "9").commit();
        start();
        assertEquals("0", prefs("NO_ADS_LOAD_COUNT").getString("data", null));
        assertEquals(PlaylistStore.today("yyyy-MM-dd"), prefs("DATE_APP").getString("data", null));

        // the same day keeps it
        prefs("NO_ADS_LOAD_COUNT").edit().putString("data", "9").commit();
        start();
        assertEquals("9", prefs("NO_ADS_LOAD_COUNT").getString("data", null));
    }
}

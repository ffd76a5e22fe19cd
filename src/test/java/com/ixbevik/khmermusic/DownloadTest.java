/*
 * Robolectric tests of downloading a song from the new-songs list: picking Download in a row's
 * menu, the progress dialog, the copy written to the KhmerMusic folder of external storage, the
 * local path saved through PlaylistStore, the download count read back on the next start, and
 * offline playback from the Downloads tab. Each test calls start() before touching the activity.
 * The permission test denies storage access and then hands the grant to the activity with request
 * code 100, so the download runs only after that callback.
 */
package com.ixbevik.khmermusic;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Environment;

import androidx.recyclerview.widget.RecyclerView;

import app.model.Song;
import app.song.fragment.DownloadedSongFragment;
import app.storage.PlaylistStore;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

public class DownloadTest extends AppTest {

    /**
     * Opens the overflow menu on the right-hand icon of the row at this position and picks
     * Download, so row 0 downloads the first listed song.
     */
    private void chooseDownload(int position) {
        RecyclerView newSongs = activity.findViewById(R.id.recycel_new_song);
        chooseMenuItem(row(newSongs, position).findViewById(R.id.img_song_rightmenu), R.id.it_moremenu_download);
    }

    private static File downloaded(String name) {
        // Expected place of a finished download: the KhmerMusic folder directly under external
        // storage, under the song's file name.
        return new File(new File(Environment.getExternalStorageDirectory(), "KhmerMusic"), name);
    }

    @Test
    public void aDownloadCopiesTheFileCountsItAndPlaysOffline() throws Exception {
        start();
        chooseDownload(0);
        assertTrue(activity.downloadDialog.isShowing());
        // Six seconds of idle time let the download finish and the dialog close before anything is
        // checked.
        Phone.idle(6000);
        File file = downloaded("song6.wav");
        // A byte-for-byte comparison with the source file shows the download is a full copy, not
        // just a file with the right name.
        assertArrayEquals(Files.readAllBytes(new File("stubs/storage/songs/song6.wav").toPath()), Files.readAllBytes(file.toPath()));
        assertEquals("downloaded successfully", toast());
        assertFalse(activity.downloadDialog.isShowing());
        List<Song> saved = PlaylistStore.loadSongs(activity);
        assertEquals(file.getAbsolutePath(), saved.get(0).localPath);

        // the next start reads the count written back and lists the download, which plays from its file
        start();
        // Compared as text because downloadAmount holds a string.
        assertEquals("13", activity.songList.get(0).downloadAmount);
        // Tab 4 lists the downloaded songs, and its first row is the file saved above.
        DownloadedSongFragment downloads = page(4);
        Phone.registerMedia(file);
        tapRow(downloads.recyclerView, 0);
        assertEquals("OFFLINE", activity.musicService.sourceType);
        assertTrue(activity.musicService.mediaPlayer.isPlaying());
        assertEquals("Dance Again", activity.songTitleText.getText().toString());
    }

    @Test
    public void cancelClosesTheDownloadDialog() throws Exception {
        start();
        chooseDownload(0);
        activity.downloadDialog.findViewById(R.id.btn_cancel).performClick();
        assertFalse(activity.downloadDialog.isShowing());
    }

    @Test
    public void withoutPermissionItAsksAndTheGrantDownloadsTheChosenSong() throws Exception {
        start();
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        chooseDownload(2);
        Phone.idle(6000);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(100, request.requestCode);
        // Without the permission, the request is made with code 100 and nothing is written, even
        // after six seconds.
        assertFalse(downloaded("song3.wav").exists());

        Phone.grantPermissions();
        // Feeds the grant to the activity by hand, with the same code and permissions it asked
        // for; the chosen song, row 2 (song3.wav), is then written and saved first in the store.
        activity.onRequestPermissionsResult(100, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        Phone.idle(100);
        assertTrue(downloaded("song3.wav").isFile());
        assertEquals("Night Market", PlaylistStore.loadSongs(activity).get(0).title);
    }
}

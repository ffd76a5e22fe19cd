/*
 * Robolectric tests of the add-to-playlist dialog and the Playlists tab. openAddToPlaylist picks
 * the row menu's add item and returns the newest dialog, and create types a name and presses the
 * new-playlist button. The tests check that an empty name is refused with an error border, that
 * Add needs a chosen playlist, that songs are added and saved through PlaylistStore, that on the
 * next start tab 5 lists the playlist, opens its songs and plays one, and that deleting from
 * either the tab or the dialog removes it from the store.
 */
package com.ixbevik.khmermusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.PlaylistSongAdapter;
import app.storage.PlaylistStore;

import com.ixbevik.khmermusic.fragments.FragPlaylist;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class PlaylistTest extends AppTest {

    private Dialog openAddToPlaylist(int songPosition) {
        RecyclerView newSongs = activity.findViewById(R.id.recycel_new_song);
        chooseMenuItem(row(newSongs, songPosition).findViewById(R.id.img_song_rightmenu), R.id.it_moremenu_addtoplaylist);
        // ShadowDialog.getLatestDialog returns the dialog shown most recently, here the one the
        // menu item opened.
        return ShadowDialog.getLatestDialog();
    }

    private static void create(Dialog dialog, String name) {
        ((EditText) dialog.findViewById(R.id.ed_playlist_title)).setText(name);
        dialog.findViewById(R.id.btn_new_playlist).performClick();
        // A short idle lets the new playlist reach the picker's list before callers read it.
        Phone.idle(100);
    }

    @Test
    public void aSongIsAddedToANewPlaylistThatTheTabPlaysAndDeletes() throws Exception {
        start();
        Dialog dialog = openAddToPlaylist(0);
        EditText name = dialog.findViewById(R.id.ed_playlist_title);
        // An empty name creates nothing, and the field gets the error border instead.
        create(dialog, "");
        assertEquals(R.drawable.error_border_style, shadowOf(name.getBackground()).getCreatedFromResId());
        assertTrue(PlaylistStore.loadPlaylists(activity).isEmpty());

        // Add with no playlist chosen shows a toast and leaves the dialog open.
        dialog.findViewById(R.id.btn_add).performClick();
        assertEquals(activity.getString(R.string.please_select_a_playlist), toast());
        assertTrue(dialog.isShowing());

        create(dialog, "Road trip");
        // A valid name restores the normal border and clears the field for the next name.
        assertEquals(R.drawable.normal_border_style, shadowOf(name.getBackground()).getCreatedFromResId());
        assertEquals("", name.getText().toString());
        RecyclerView choices = dialog.findViewById(R.id.recycle_play_list);
        // Tapping the first playlist stores its index, 0, in the activity and tints its cover with
        // the selected color using SRC_ATOP.
        tapRow(choices, 0);
        assertEquals(0, activity.playlistPosition);
        ImageView cover = row(choices, 0).findViewById(R.id.img_playlist_cover);
        int selected = ContextCompat.getColor(activity, R.color.color_playlist_selected);
        // PorterDuffColorFilter equality compares color and mode, so this checks the exact tint.
        assertEquals(new PorterDuffColorFilter(selected, PorterDuff.Mode.SRC_ATOP), cover.getColorFilter());
        dialog.findViewById(R.id.btn_add).performClick();
        assertEquals(activity.getString(R.string.successfully), toast());
        assertFalse(dialog.isShowing());
        assertEquals("Dance Again", PlaylistStore.loadPlaylists(activity).get(0).songs.get(0).title);

        // the dialog opened for another song lists the playlist, and Add appends to it
        dialog = openAddToPlaylist(1);
        choices = dialog.findViewById(R.id.recycle_play_list);
        assertEquals(1, choices.getAdapter().getItemCount());
        tapRow(choices, 0);
        dialog.findViewById(R.id.btn_add).performClick();
        assertEquals(activity.getString(R.string.successfully), toast());
        // The playlist now holds two songs, the first from row 0 and this one from row 1.
        assertEquals(2, PlaylistStore.loadPlaylists(activity).get(0).songs.size());

        // on the next start, the Playlists tab lists it, plays its song and deletes it
        start();
        FragPlaylist tab = page(5);
        assertEquals(1, tab.recyclerView.getAdapter().getItemCount());
        tapRow(tab.recyclerView, 0);
        // Tapping a playlist swaps the tab's adapter for a PlaylistSongAdapter over that
        // playlist's songs, two here.
        assertTrue(tab.recyclerView.getAdapter() instanceof PlaylistSongAdapter);
        assertEquals(2, tab.recyclerView.getAdapter().getItemCount());
        tapRow(tab.recyclerView, 0);
        // The service records that this song was started from a playlist.
        assertEquals("ONLINE_SONG_BY_PLAYLIST", activity.musicService.sourceType);

        // Selecting tab 5 again brings back the list of playlists, so the menu below belongs to a
        // playlist row.
        activity.tabLayout.getTabAt(5).select();
        Phone.idle(100);
        chooseMenuItem(row(tab.recyclerView, 0).findViewById(R.id.img_playlist_moremenu), R.id.it_playlist_delete);
        assertTrue(PlaylistStore.loadPlaylists(activity).isEmpty());
        // Selecting the tab again reloads it, and it is now empty.
        activity.tabLayout.getTabAt(5).select();
        Phone.idle(100);
        assertEquals(0, tab.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void theDialogDeletesAPlaylistAndCancelDropsTheChoice() throws Exception {
        start();
        Dialog dialog = openAddToPlaylist(0);
        create(dialog, "First");
        create(dialog, "Second");
        RecyclerView choices = dialog.findViewById(R.id.recycle_play_list);
        // Deleting the first playlist from inside the dialog leaves only Second, both in the
        // picker and in the store.
        chooseMenuItem(row(choices, 0).findViewById(R.id.img_playlist_moremenu), R.id.it_playlist_delete);
        assertEquals(1, choices.getAdapter().getItemCount());
        assertEquals("Second", PlaylistStore.loadPlaylists(activity).get(0).name);
        // a refresh with the list the picker already holds keeps its rows
        activity.playlistAdapter.updatePlaylists(activity.playlistAdapter.playlists);
        Phone.idle(100);
        assertEquals(1, choices.getAdapter().getItemCount());

        tapRow(choices, 0);
        dialog.findViewById(R.id.btn_cancel).performClick();
        // Cancel drops the choice just made, putting the position back to -1.
        assertEquals(-1, activity.playlistPosition);
        assertFalse(dialog.isShowing());
    }
}

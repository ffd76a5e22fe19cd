/*
 * Callback contract for an action on a song within a list, and for a menu item click at a
 * position.
 */
package app.callbacks;

import android.view.MenuItem;

import app.model.Song;

import java.util.ArrayList;

public interface SongActionListener {

    void onSongAction(Song song, int index, ArrayList<Song> songList, String source, String singerId);
    void onMenuItem(MenuItem item, int position);
}

/*
 * Adds the song picked earlier to the playlist chosen in the dialog and saves all playlists. It
 * reads playlistPosition and playlistSongIndex from MainActivity, changes the list loaded by
 * PlaylistStore in memory, writes it as JSON under "data" in "PLAY_LIST_SONG_APP", and reports the
 * outcome in a toast.
 */
package app.ui.listener;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.ixbevik.khmermusic.MainActivity;
import com.ixbevik.khmermusic.R;

import java.util.ArrayList;

import app.storage.PlaylistStore;
import app.model.Playlist;
import app.model.Song;
import app.song.json.PlaylistListToken;
import com.google.gson.Gson;

public class AddToPlaylistClickListener implements View.OnClickListener {

    private final MainActivity activity;
    private final Dialog dialog;

    public AddToPlaylistClickListener(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        //check first if playlist is not selected
        if (activity.playlistPosition < 0) {
            // A negative position, such as the -1 set by ClearSelectionClickListener, only shows
            // this prompt and keeps the dialog open.
            Toast.makeText(activity, "" + activity.getResources().getString(R.string.please_select_a_playlist), Toast.LENGTH_LONG).show();
        } else {
            Song song = activity.songList.get(activity.playlistSongIndex);

            //save playlist item
            try {
                Gson gson = new Gson();
                ArrayList<Playlist> playlistDataArr = PlaylistStore.loadPlaylists(activity);
                Log.d("TAG", "### playlistDataArr " + playlistDataArr.size());
                Log.d("TAG", "### playlistDataArr " + playlistDataArr.get(activity.playlistPosition).songs);
                // The song is appended as is, so choosing the same song twice stores it twice.
                playlistDataArr.get(activity.playlistPosition).songs.add(song);

                String json = gson.toJson((ArrayList) gson.fromJson(gson.toJson(playlistDataArr), new PlaylistListToken().getType()));

                PlaylistStore.editor = activity.getSharedPreferences("PLAY_LIST_SONG_APP", Context.MODE_PRIVATE).edit();
                PlaylistStore.editor.putString("data", json);
                PlaylistStore.editor.apply();
                String strYes = activity.getResources().getString(R.string.successfully);
                Toast.makeText(activity, "" + strYes, Toast.LENGTH_LONG).show();

            } catch (Exception e) {
                // Any exception, for example a position past the end of the loaded list, ends
                // here; the dialog is still dismissed afterwards.
                Toast.makeText(activity, "" + activity.getResources().getString(R.string.failed), Toast.LENGTH_LONG).show();
            }

            //finally dismiss dialog
            dialog.dismiss();

        }

    }
}

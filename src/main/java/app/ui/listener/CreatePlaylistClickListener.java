/*
 * Creates a named playlist from the text field and stores it with the others. An empty field only
 * gets an error border. Otherwise the border is reset, the new Playlist is appended to the list
 * loaded from PlaylistStore, and the list is saved as JSON under "data" in "PLAY_LIST_SONG_APP".
 * The adapter is then refreshed from a fresh load before the field is cleared.
 */
package app.ui.listener;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.ixbevik.khmermusic.MainActivity;
import com.ixbevik.khmermusic.R;

import java.util.ArrayList;

import app.storage.PlaylistStore;
import app.model.Playlist;
import app.song.json.PlaylistListToken;
import com.google.gson.Gson;

public class CreatePlaylistClickListener implements View.OnClickListener {
    private final MainActivity activity;
    private final EditText editText;

    public CreatePlaylistClickListener(MainActivity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public void onClick(View v) {

        // Only the exact empty string is rejected, so a name made of spaces passes, and names are
        // not compared with existing playlists.
        if (editText.getText().toString().equalsIgnoreCase("")) {
            editText.setBackgroundResource(R.drawable.error_border_style);
        } else {
            editText.setBackgroundResource(R.drawable.normal_border_style);
            Playlist playlist = new Playlist();
            playlist.name = editText.getText().toString();
            PlaylistStore.loadPlaylists(activity).size();
            PlaylistStore.today("dd-MM-yyyy, HH:mm:ss");
            //add the playlist
            Gson gson = new Gson();
            ArrayList<Playlist> playlists = PlaylistStore.loadPlaylists(activity);
            playlists.add(playlist);
            String json = gson.toJson((ArrayList) gson.fromJson(gson.toJson(playlists), new PlaylistListToken().getType()));
            PlaylistStore.editor = activity.getSharedPreferences("PLAY_LIST_SONG_APP", Context.MODE_PRIVATE).edit();
            PlaylistStore.editor.putString("data", json);
            PlaylistStore.editor.apply();
            activity.playlistAdapter.updatePlaylists(PlaylistStore.loadPlaylists(activity));
            editText.setText("");
        }
    }
}

package app.storage;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import app.model.Playlist;
import app.model.Song;
import app.song.json.PlaylistListToken;
import app.song.json.SongListToken;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * The app's stored lists and counters, each kept as text under "data" in its own preferences
 * file. Every load returns a new list.
 */
public final class PlaylistStore {

    public static SharedPreferences prefs;
    public static SharedPreferences.Editor editor;

    private PlaylistStore() {
    }

    /**
     * The downloaded songs, in the order they were downloaded.
     */
    public static ArrayList<Song> loadSongs(Context context) {
        String json = context.getSharedPreferences("downloadsong", Context.MODE_PRIVATE).getString("data", "[]");
        return new Gson().fromJson(json, new SongListToken().getType());
    }

    public static ArrayList<Playlist> loadPlaylists(Context context) {
        String json = context.getSharedPreferences("PLAY_LIST_SONG_APP", Context.MODE_PRIVATE).getString("data", "[]");
        return new Gson().fromJson(json, new PlaylistListToken().getType());
    }

    public static void saveAppOpenCount(Context context, int count) {
        editor = context.getSharedPreferences("APP_OPEN_COUNT", Context.MODE_PRIVATE).edit();
        editor.putInt("data", count);
        editor.apply();
    }

    /**
     * Today's date in the given pattern.
     */
    public static String today(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    /**
     * Opens the store page of the app with the given id.
     */
    public static void openStorePage(Context context, String appId) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appId)));
    }
}

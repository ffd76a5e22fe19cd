package app.song.json;

import app.model.Song;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

// Captures the generic list type for deserialization.
public final class SongListToken extends TypeToken<ArrayList<Song>> {
}

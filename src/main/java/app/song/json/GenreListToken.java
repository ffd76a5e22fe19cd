package app.song.json;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import app.model.Playlist;

// Captures the generic list type for deserialization.
public final class GenreListToken extends TypeToken<ArrayList<Playlist>> {
}

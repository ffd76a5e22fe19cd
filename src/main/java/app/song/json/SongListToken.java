package app.song.json;

import app.model.Song;

import java.util.ArrayList;

// Captures the generic list type for deserialization.
public final class SongListToken extends c.c.e.b0.a_2<ArrayList<Song>> {
}

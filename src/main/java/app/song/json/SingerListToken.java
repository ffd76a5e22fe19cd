package app.song.json;

import java.util.ArrayList;

import app.model.Playlist;

// Captures the generic list type for deserialization.
public final class SingerListToken extends c.c.e.b0.a_2<ArrayList<Playlist>> {
}

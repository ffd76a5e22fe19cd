package app.model;

import java.util.ArrayList;

/**
 * Named song list; selected sets the cover tint in PopupPlaylistAdapter.
 */
public class Playlist {

    public String name;
    public ArrayList<Song> songs = new ArrayList<>(); // songs in the collection
    public boolean selected = false; // selected or not, default not selected

}

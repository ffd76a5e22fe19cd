/*
 * Lists the saved playlists in one RecyclerView and, when a playlist is tapped, shows that
 * playlist's songs in the same view. loadPlaylists reads the playlists from PlaylistStore and
 * passes this fragment to PlaylistAdapter as its StatusListener. A tap arrives as onStatus with
 * the playlist's position; onStatus records that position on MainActivity and swaps in a
 * PlaylistSongAdapter over the playlist's songs.
 */
package com.ixbevik.khmermusic.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.PlaylistAdapter;
import app.adapter.PlaylistSongAdapter;
import app.callbacks.StatusListener;
import app.model.Playlist;
import app.model.Song;
import app.storage.PlaylistStore;

import com.ixbevik.khmermusic.MainActivity;
import com.ixbevik.khmermusic.R;

import java.util.ArrayList;

public class FragPlaylist extends Fragment implements StatusListener{

     public RecyclerView recyclerView;
     public PlaylistAdapter playlistAdapter;

     public ArrayList<Playlist> playlists = new ArrayList<>();
    public ArrayList<Song> songs = new ArrayList<>();

     public PlaylistSongAdapter songAdapter;
     public MainActivity mainActivity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mainActivity = (MainActivity) this.getActivity();
        return inflater.inflate(R.layout.frag_playlist, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The list is looked up in the activity's view hierarchy, so the layout inflated in
        // onCreateView must already be attached; loading runs only after this lookup.
        recyclerView = getActivity().findViewById(R.id.fragrecycle_play_list);
        loadPlaylists();
    }

    public void loadPlaylists()
    {
        playlists = PlaylistStore.loadPlaylists(getContext());

        playlistAdapter = new PlaylistAdapter(getContext(), this, playlists);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(playlistAdapter);
    }

    @Override
    public void onStatus(int position, String message) {

        Log.d("TAG", "### position " + position);
        // position is the tapped playlist's, and must be a valid index into playlists.
        songs = playlists.get(position).songs;

        // mainActivity is set in onCreateView, so that call must have run before any tap reaches
        // here.
        mainActivity.playlistPosition = position;

        songAdapter = new PlaylistSongAdapter(getActivity(), songs);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        // The same RecyclerView is reused: a new layout manager and adapter replace the playlist
        // list, and only loadPlaylists puts it back.
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(songAdapter);

    }
}

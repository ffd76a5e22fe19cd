/*
 * Shows MainActivity's artistList in a four-column grid through SingerAdapter, which also receives
 * this fragment as its third argument. onCreateView captures the activity and its list.
 * onActivityCreated then finds the RecyclerView, adds a spacing decoration and calls setupAdapter,
 * which depends on mainActivity already being set.
 */
package app.song.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.SingerAdapter;
import app.adapter.SongSpacingDecoration;
import app.adapter.SingerSongAdapter;
import app.callbacks.Playable;
import app.model.Singer;
import app.model.Song;

import com.ixbevik.khmermusic.MainActivity;
import com.ixbevik.khmermusic.R;

import java.util.ArrayList;

public class SingerFragment extends Fragment implements Playable {
    public MainActivity mainActivity;
    /**
     * Replaced in onCreateView by the activity's artistList object itself, so the grid shows that
     * list rather than a copy.
     */
    public ArrayList<Singer> singers = new ArrayList<>();
    public ArrayList<Song> songs = new ArrayList<>();
    public ArrayList<Song> singerSongs = new ArrayList<>();
    public RecyclerView recyclerView;
    public SingerAdapter adapter;
    public SongSpacingDecoration decoration;
    public SingerSongAdapter songAdapter;


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.recyclerView = getActivity().findViewById(R.id.fragsinger_recycel_singer);
        // Added once here. Adding it again each time onActivityCreated runs would stack decorations on the same
        // RecyclerView.
        this.decoration = new SongSpacingDecoration(4, 20, true);
        this.recyclerView.addItemDecoration(this.decoration);
        setupAdapter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mainActivity = (MainActivity) getActivity();
        singers = mainActivity.artistList;
        return inflater.inflate(R.layout.frag_singer, container, false);
    }

    /**
     * Each call builds a new SingerAdapter and GridLayoutManager over the current singers list and
     * points songs at allSongList; it adds no decoration, so repeat calls do not stack spacing.
     */
    public void setupAdapter() {
        this.adapter = null;
        songs = mainActivity.allSongList;
        this.adapter = new SingerAdapter(getActivity(), this.singers, this);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 4);
        this.recyclerView.setLayoutManager(layoutManager);
        this.recyclerView.setAdapter(this.adapter);
    }
}

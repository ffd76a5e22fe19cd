/*
 * Lists the songs in MainActivity's loadedSongList vertically through DownloadedSongAdapter.
 */
package app.song.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.DownloadedSongAdapter;
import app.model.Song;

import com.ixbevik.khmermusic.MainActivity;
import com.ixbevik.khmermusic.R;

import java.util.ArrayList;

public class DownloadedSongFragment extends Fragment {
    /**
     * Starts empty but is replaced by the activity's list in onActivityCreated.
     */
    public ArrayList<Song> songs = new ArrayList<>();
    public MainActivity mainActivity;
    public RecyclerView recyclerView;
    public DownloadedSongAdapter adapter;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Searched in the whole activity hierarchy, which by this point includes this fragment's
        // inflated layout.
        this.recyclerView = getActivity().findViewById(R.id.recycel_download_song);

        // The adapter gets the activity's list object itself, so changes made to loadedSongList
        // elsewhere change this fragment's data.
        this.songs = mainActivity.loadedSongList;
        this.adapter = new DownloadedSongAdapter(getContext(), this.songs);
        // Built from the application context; this gives a vertical list.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext().getApplicationContext());
        this.recyclerView.setLayoutManager(layoutManager);
        this.recyclerView.setAdapter(this.adapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // onActivityCreated reads mainActivity, so this assignment has to happen before it runs.
        mainActivity = (MainActivity) getActivity();
        return inflater.inflate(R.layout.frag_downloaded_song, container, false);
    }
}

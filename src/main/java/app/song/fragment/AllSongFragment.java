package app.song.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.AllSongAdapter;
import app.model.Album;
import app.model.Song;

import com.ixbevik.khmermusic.MainActivity;
import com.ixbevik.khmermusic.R;

import java.util.ArrayList;

/**
 * The adapter created in onActivityCreated holds the same songs object that onCreateView refills, so the list must
 * be changed in place, not replaced.
 */
public class AllSongFragment extends Fragment {
    public Album musicData;
    public ArrayList<Song> songs = new ArrayList<>();
    public RecyclerView recyclerView;
    public AllSongAdapter adapter;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        this.recyclerView = getActivity().findViewById(R.id.recycel_all_song);
        this.adapter = new AllSongAdapter(getContext(), this.songs);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext().getApplicationContext());
        this.recyclerView.setLayoutManager(layoutManager);
        this.recyclerView.setAdapter(this.adapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // getActivity() must return a MainActivity or this cast throws. currentAlbum and its songs list must
        // be non-null.
        musicData = ((MainActivity)getActivity()).currentAlbum;
        // Cleared first so that creating the view again does not append the songs a second time.
        songs.clear();
        for (int i = 0; i < musicData.songs.size(); i++) {
            songs.add(musicData.songs.get(i));
        }
        return inflater.inflate(R.layout.frag_all_song, container, false);
    }
}

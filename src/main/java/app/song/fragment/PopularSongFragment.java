/*
 * Copies songs from MainActivity's currentAlbum when the view is created, then binds them through
 * NewSongAdapter in a vertical list once the activity exists.
 */
package app.song.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.NewSongAdapter;
import app.model.Album;
import app.model.Song;

import com.ixbevik.khmermusic.MainActivity;
import com.ixbevik.khmermusic.R;

import java.util.ArrayList;

/**
 * Shows the leading songs of currentAlbum. The adapter shares this songs object, so it is refilled
 * in place.
 */
public class PopularSongFragment extends Fragment {
    public Album musicData;
    public ArrayList<Song> songs = new ArrayList<>();
    public RecyclerView recyclerView;
    public NewSongAdapter adapter;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Found through the activity's view hierarchy, which holds this fragment's layout by now.
        this.recyclerView = getActivity().findViewById(R.id.recycel_new_song);
        this.adapter = new NewSongAdapter(getContext(), this.songs);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext().getApplicationContext());
        this.recyclerView.setLayoutManager(layoutManager);
        this.recyclerView.setAdapter(this.adapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        musicData = ((MainActivity)getActivity()).currentAlbum;
        // Cleared first so that a repeated onCreateView does not append a second copy.
        songs.clear();
        // keeps at most the first 31 songs
        for (int i = 0; i < musicData.songs.size(); i++) {
            songs.add(musicData.songs.get(i));
            // The check follows the add, so index 30 is added before the loop breaks: an album of
            // 50 songs yields indexes 0 to 30, while one of 10 yields all 10.
            if (i == 30) {
                break;
            }
        }
        return inflater.inflate(R.layout.frag_popular_song, container, false);
    }
}

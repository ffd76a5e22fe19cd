package app.song.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.RemixSongAdapter;
import app.model.Song;

import com.ixbevik.khmermusic.MainActivity;
import com.ixbevik.khmermusic.R;

import java.util.ArrayList;

/**
 * Shows only the songs from allSongList whose type is "2", in their original order.
 */
public class RemixSongFragment extends Fragment {
    public ArrayList<Song> songs = new ArrayList<>();
    public RecyclerView recyclerView;
    public MainActivity mainActivity;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        this.recyclerView = getActivity().findViewById(R.id.fragproduction_recycel_production);

        // Cleared before filtering so that running onActivityCreated again does not duplicate the rows.
        this.songs.clear();
        for(int i=0;i<this.mainActivity.allSongList.size();i++){
            // Compared without regard to case, and a null type throws. For example, types "1",
            // "2", "2" keep the second and third songs.
            if(this.mainActivity.allSongList.get(i).typeId.equalsIgnoreCase("2")){
                this.songs.add(this.mainActivity.allSongList.get(i));
            }
        }
        // The adapter is held only locally, and a new one is built each time onActivityCreated runs.
        RemixSongAdapter adapter = new RemixSongAdapter(getContext(), this.songs);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext().getApplicationContext());
        this.recyclerView.setLayoutManager(layoutManager);
        this.recyclerView.setAdapter(adapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // onActivityCreated reads mainActivity, so this assignment has to happen before it runs.
        this.mainActivity = (MainActivity) getActivity();
        return inflater.inflate(R.layout.frag_remix_song, container, false);
    }
}

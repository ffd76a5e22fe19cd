/*
 * Shows singers as RecyclerView rows with name and Picasso-loaded photo. Tapping a singer makes
 * the controller, which must be a SingerFragment, show only that singer's songs. The fragment's
 * singerSongs list is cleared and refilled from its songs, and the singer id is stored on its
 * mainActivity. A new SingerSongAdapter with a fresh LinearLayoutManager then replaces the
 * fragment's list adapter.
 */
package app.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixbevik.khmermusic.R;
import com.squareup.picasso.Picasso;

import app.callbacks.Playable;
import app.model.Singer;
import app.song.fragment.SingerFragment;

import java.util.ArrayList;
import java.util.Objects;

public class SingerAdapter extends RecyclerView.Adapter {

    public ArrayList<Singer> singers;
    public Context context;
    /**
     * Declared as Playable but cast to SingerFragment on tap, so any other implementation throws
     * ClassCastException there.
     */
    public Playable controller;

    public SingerAdapter(Context context, ArrayList<Singer> singerObjects, Playable controller) {
        this.singers = singerObjects;
        this.context = context;
        this.controller = controller;
    }

    @Override
    public SingerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.singer_item, parent, false);
        return new SingerHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        SingerHolder holder = (SingerHolder) viewHolder;
        Singer singer = singers.get(i);
        holder.nameTxt.setText(singer.name);

        //loading ImageView using Picasso library
        Picasso.with(context).load(singer.imageUrl).into(holder.photo, null);
    }

    @Override
    public int getItemCount() {
        return singers.size();
    }

    public class SingerHolder extends RecyclerView.ViewHolder {
        public TextView nameTxt;
        public ImageView photo;
        public RelativeLayout container;

        public SingerHolder(View itemView) {
            super(itemView);

            container = itemView.findViewById(R.id.layout_singer_item);
            photo = itemView.findViewById(R.id.singeritem_singer_photo);
            nameTxt = itemView.findViewById(R.id.singeritem_singer_name);

            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String name = singers.get(getAdapterPosition()).name;
                    // Integer.valueOf throws NumberFormatException for a non-numeric id. Parsing
                    // also normalises it, e.g. "07" becomes 7 and is then matched as "7".
                    int singerId = Integer.valueOf(SingerAdapter.this.singers.get(getAdapterPosition()).id);
                    int position = getAdapterPosition();
                    SingerFragment fragment = (SingerFragment) controller;
                    // A null controller passes the cast, so this check makes it fail here with
                    // NullPointerException before any list is touched.
                    Objects.requireNonNull(fragment);
                    Log.d("TAG", "### position " + position);

                    // keep only the songs of the selected singer
                    fragment.singerSongs.clear();
                    // Song singer ids are compared as strings, ignoring case, against the parsed
                    // id, so a song is kept only when its text equals that number's decimal form.
                    for (int i = 0; i < fragment.songs.size(); i++) {
                        if (fragment.songs.get(i).singerId.equalsIgnoreCase("" + singerId)) {
                            fragment.singerSongs.add(fragment.songs.get(i));
                        }
                    }
                    fragment.mainActivity.singerIndex = singerId;
                    // singerSongs is the same list object each time, emptied and refilled above,
                    // wrapped in a new adapter per tap.
                    fragment.songAdapter = new SingerSongAdapter(fragment.getActivity(), fragment.singerSongs);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(fragment.getActivity());
                    fragment.recyclerView.setLayoutManager(layoutManager);
                    fragment.recyclerView.setAdapter(fragment.songAdapter);
                }
            });
        }
    }

}

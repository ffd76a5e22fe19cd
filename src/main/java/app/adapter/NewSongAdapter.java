/*
 * Displays new online songs as RecyclerView rows with title, subtitle, counts and a Picasso cover.
 * A row tap sends the song, its adapter position, the full list and the marker "ONLINE_NEW_SONG"
 * to the context as a SongActionListener. The menu icon carries its bound position in its tag, and
 * MoreMenuClickListener reads that tag back when a popup item is chosen.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chibde.visualizer.BarVisualizer;
import com.ixbevik.khmermusic.R;
import com.squareup.picasso.Picasso;

import app.callbacks.SongActionListener;
import app.model.Song;

import java.util.ArrayList;

public class NewSongAdapter extends RecyclerView.Adapter {

    /**
     * Shared with the caller by reference; both binding and the tap handler index into it.
     */
    public ArrayList<Song> songs;
    public Context context;

    public NewSongAdapter(Context context, ArrayList<Song> songs) {
        this.songs = songs;
        this.context = context;
    }

    @Override
    public NewSongHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.new_song_item, parent, false);
        return new NewSongHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        NewSongHolder holder = (NewSongHolder) viewHolder;
        Song song = songs.get(position);
        holder.container.setTag(position);
        holder.titleTxt.setText(song.title);
        holder.subTitleTxt.setText(song.subTitle);
        holder.viewTxt.setText(song.viewAmount);
        holder.downloadTxt.setText(song.downloadAmount);

        // The Integer position stored here is what MoreMenuClickListener parses back, e.g. row 3
        // gives tag 3, then "3", then 3.
        holder.moreMenu.setTag(position);
        // A fresh listener is set on every bind and replaces the one from the row the holder
        // showed before.
        holder.moreMenu.setOnClickListener(new MoreMenuClickListener(this));

        //loading song cover using Picasso library
        Picasso.with(context).load(song.imageUrl).into(holder.cover, null);
    }

    @Override
    public int getItemCount() {
        return songs.size();
    }

    public class NewSongHolder extends RecyclerView.ViewHolder  {
        public TextView titleTxt, subTitleTxt, viewTxt, downloadTxt;
        public ImageView cover, moreMenu;
        public LinearLayout container;

        public NewSongHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.layout_newsong_item);
            cover = itemView.findViewById(R.id.img_singer);
            titleTxt = itemView.findViewById(R.id.tv_song_title);
            subTitleTxt = itemView.findViewById(R.id.tv_sub_title);
            viewTxt = itemView.findViewById(R.id.tv_view_amount);
            downloadTxt = itemView.findViewById(R.id.tv_download_amount);
            BarVisualizer visualizer = itemView.findViewById(R.id.new_song_visualizer);
            moreMenu = itemView.findViewById(R.id.img_song_rightmenu);

            // getAdapterPosition is evaluated per tap rather than captured, because the holder is
            // reused; it is -1 while the item has no settled position, which would make songs.get
            // throw.
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((SongActionListener)NewSongAdapter.this.context).onSongAction(
                            NewSongAdapter.this.songs.get(getAdapterPosition()), getAdapterPosition(), NewSongAdapter.this.songs,
                            "ONLINE_NEW_SONG",
                            "");
                }
            });
        }
    }

}

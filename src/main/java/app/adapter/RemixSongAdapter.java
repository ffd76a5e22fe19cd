/*
 * Displays remix songs as RecyclerView rows with title, subtitle, counts and a Picasso cover. Each
 * menu icon gets a RemixMoreMenuClickListener that reads the row's position from the icon's tag. A
 * row tap sends a song, the adapter position, the whole list and the marker "ONLINE_REMIXE_SONG"
 * to the context, which must implement SongActionListener.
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

public class RemixSongAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference from the caller; binding and the tap handler both index into it.
     */
    public ArrayList<Song> songs;
    public Context context;

    public RemixSongAdapter(Context context, ArrayList<Song> songs) {
        this.songs = songs;
        this.context = context;
    }

    @Override
    public RemixSongHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.remix_song_item, parent, false);
        return new RemixSongHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        RemixSongHolder holder = (RemixSongHolder) viewHolder;
        Song song = songs.get(position);
        // The container's tag is the Integer position at bind time, which the tap handler parses
        // back to choose the song.
        holder.container.setTag(position);
        holder.titleTxt.setText(song.title);
        holder.subTitleTxt.setText(song.subTitle);
        holder.viewTxt.setText(song.viewAmount);
        holder.downloadTxt.setText(song.downloadAmount);

        //loading song cover using Picasso library
        Picasso.with(context).load(song.imageUrl).into(holder.cover, null);

        // Likewise tagged for RemixMoreMenuClickListener; a new listener replaces the old one on
        // every bind.
        holder.moreMenu.setTag(position);
        holder.moreMenu.setOnClickListener(new RemixMoreMenuClickListener(this));
    }

    @Override
    public int getItemCount() {
        return songs.size();
    }

    public class RemixSongHolder extends RecyclerView.ViewHolder  {
        public TextView titleTxt, subTitleTxt, viewTxt, downloadTxt;
        public ImageView cover, moreMenu;
        public LinearLayout container;

        public RemixSongHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.layout_remixsong_item);
            cover = itemView.findViewById(R.id.img_singer);
            titleTxt = itemView.findViewById(R.id.tv_song_title);
            subTitleTxt = itemView.findViewById(R.id.tv_sub_title);
            viewTxt = itemView.findViewById(R.id.tv_view_amount);
            downloadTxt = itemView.findViewById(R.id.tv_download_amount);
            BarVisualizer visualizer = itemView.findViewById(R.id.visualizer);
            moreMenu = itemView.findViewById(R.id.img_song_rightmenu);

            // The song is chosen by the bind-time tag while the position argument is the adapter
            // position at tap time, so the two match only while the row has not moved since it was
            // bound.
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((SongActionListener)context).onSongAction(
                            songs.get(Integer.valueOf(v.getTag().toString())), getAdapterPosition(), songs,
                            "ONLINE_REMIXE_SONG",
                            "");
                }
            });
        }
    }

}

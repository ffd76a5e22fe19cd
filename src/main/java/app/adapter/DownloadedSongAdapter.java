/*
 * Displays downloaded songs in a RecyclerView, one row per Song showing title, subtitle, view and
 * download counts and a Picasso-loaded cover. Rows are bound by position from the songs list. A
 * tap on a row hands four things to the hosting context, which has to implement
 * SongActionListener: the song, its current adapter position, the whole list and the source marker
 * "OFFLINE".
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

public class DownloadedSongAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference, not copied, so the caller's later edits show up once the adapter is
     * notified; the tap handler also reads from it.
     */
    public ArrayList<Song> songs;
    /**
     * Used to inflate rows and, cast to SongActionListener, as the tap target, so a context
     * without that interface throws ClassCastException on tap.
     */
    public Context context;

    public DownloadedSongAdapter(Context context, ArrayList<Song> songs) {
        this.songs = songs;
        this.context = context;
    }

    @Override
    public DownloadedSongHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent but not attached, so RecyclerView attaches the row itself
        // and the row takes the parent's layout params.
        View v = LayoutInflater.from(context).inflate(R.layout.downloaded_song_item, parent, false);
        return new DownloadedSongHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        DownloadedSongHolder holder = (DownloadedSongHolder) viewHolder;
        Song song = songs.get(position);
        // Tag and position are rewritten on every bind because holders are reused for other rows.
        holder.container.setTag(position);
        holder.titleTxt.setText(song.title);
        holder.subTitleTxt.setText(song.subTitle);
        holder.viewTxt.setText(song.viewAmount);
        holder.downloadTxt.setText(song.downloadAmount);

        //loading song cover using Picasso library
        Picasso.with(context).load(song.imageUrl).into(holder.imageView, null);

        holder.moreMenu.setTag(position);
        holder.moreMenu.setOnClickListener(new EmptyClickListener(this));
    }

    @Override
    public int getItemCount() {
        return songs.size();
    }

    public class DownloadedSongHolder extends RecyclerView.ViewHolder  {
        public TextView titleTxt, subTitleTxt, viewTxt, downloadTxt;
        public ImageView imageView, moreMenu;
        public LinearLayout container;

        public DownloadedSongHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.layout_downloaded_song);
            imageView = itemView.findViewById(R.id.img_singer);
            titleTxt = itemView.findViewById(R.id.tv_song_title);
            subTitleTxt = itemView.findViewById(R.id.tv_sub_title);
            viewTxt = itemView.findViewById(R.id.tv_view_amount);
            downloadTxt = itemView.findViewById(R.id.tv_download_amount);
            BarVisualizer visualizer = itemView.findViewById(R.id.visualizer);
            moreMenu = itemView.findViewById(R.id.img_song_rightmenu);

            // The position is read at tap time, not fixed when the holder is made, since the
            // holder is rebound to other rows; during a relayout it can be -1 and songs.get would
            // then throw.
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((SongActionListener)context).onSongAction(
                            songs.get(getAdapterPosition()), getAdapterPosition(),
                            songs,
                            "OFFLINE",
                            "");
                }
            });
        }
    }

}

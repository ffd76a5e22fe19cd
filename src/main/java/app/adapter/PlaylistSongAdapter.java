/*
 * Binds each Song of a shared list to a song_by_playlist_item row and routes its two click targets
 * to the context, which must implement SongActionListener. A row click sends onSongAction using
 * the holder's current adapter position for both the lookup and the index. The menu button carries
 * its bind-time position as a tag, which PlaylistSongMenuListener forwards along with the chosen
 * popup item.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import app.callbacks.SongActionListener;
import app.model.Song;

import com.chibde.visualizer.BarVisualizer;
import com.ixbevik.khmermusic.R;

import java.util.ArrayList;

public class PlaylistSongAdapter extends RecyclerView.Adapter {

    /**
     * Kept by reference as passed in, so the adapter and its caller work on the same list.
     */
    public ArrayList<Song> songs;
    public Context context;

    public PlaylistSongAdapter(Context cntxt, ArrayList<Song> songs) {
        this.songs = songs;
        this.context = cntxt;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            PlaylistSongViewHolder songHolder = (PlaylistSongViewHolder) holder;
            Song content = songs.get(position);
            songHolder.layout.setTag(position);

            songHolder.titleView.setText(content.title);
            songHolder.subTitleView.setText(content.subTitle);
            songHolder.viewAmountView.setText(content.viewAmount);
            songHolder.downloadAmountView.setText(content.downloadAmount);

            Picasso.with(this.context).load(content.imageUrl).into(songHolder.singerImage,null);

            // The menu listener reads this tag only when an item is picked, so it must be reset on
            // every bind for recycled rows to report the right position.
            songHolder.menuButton.setTag(position);
            songHolder.menuButton.setOnClickListener(new PlaylistSongMenuListener(this));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        View v;
        LayoutInflater mInflater = LayoutInflater.from(this.context);
        // The second parameter is the view type RecyclerView supplies, and it is ignored because
        // every row uses one layout; attachToRoot is false because RecyclerView adds the row
        // itself.
        v = mInflater.inflate(R.layout.song_by_playlist_item, parent, false);
        return new PlaylistSongViewHolder(v);
    }

    @Override
    public int getItemCount() {
        // Reads the shared list's size on each call, so the row count follows whatever that list
        // holds at that moment.
        return this.songs.size();
    }

    public class PlaylistSongViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout layout;
        public ImageView singerImage;
        public TextView titleView;
        public TextView subTitleView;
        public TextView viewAmountView;
        public TextView downloadAmountView;
        public ImageView menuButton;

        public PlaylistSongViewHolder(View itemView) {
            super(itemView);

            layout = itemView.findViewById(R.id.layout_songby_playlist);
            singerImage = itemView.findViewById(R.id.img_singer);
            titleView = itemView.findViewById(R.id.tv_song_title);
            subTitleView = itemView.findViewById(R.id.tv_sub_title);
            viewAmountView = itemView.findViewById(R.id.tv_view_amount);
            downloadAmountView = itemView.findViewById(R.id.tv_download_amount);
            BarVisualizer visualizer = itemView.findViewById(R.id.visualizer);
            menuButton = itemView.findViewById(R.id.img_song_rightmenu);

            // Looks the song up by getAdapterPosition(), the holder's current place in the
            // adapter, and passes that same index along with the whole list.
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((SongActionListener)PlaylistSongAdapter.this.context).onSongAction(songs.get(getAdapterPosition()), getAdapterPosition(), songs, "ONLINE_SONG_BY_PLAYLIST", "ONLINE_SONG_BY_PLAYLIST");
                }
            });
        }
    }
}

/*
 * Binds each Song of a shared list to a song_by_singer_item row with a Picasso-loaded singer
 * image. Each bind stores the row's position as the tag on the row layout and on the menu button.
 * A row click reads that tag to choose the song for onSongAction, and SingerSongMenuListener reads
 * the button's tag when a popup item is picked. The context must implement SongActionListener, or
 * the casts in those listeners throw.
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

import com.squareup.picasso.Picasso;

import app.callbacks.SongActionListener;
import app.model.Song;

import com.chibde.visualizer.BarVisualizer;
import com.ixbevik.khmermusic.R;

import java.util.ArrayList;

public class SingerSongAdapter extends RecyclerView.Adapter {

    /**
     * Kept by reference as passed in, so the adapter and its caller see the same list.
     */
    public ArrayList<Song> songs;
    public Context context;

    public SingerSongAdapter(Context cntxt, ArrayList<Song> songs) {
        this.songs = songs;
        this.context = cntxt;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            SingerSongViewHolder songHolder = (SingerSongViewHolder) holder;
            Song content = songs.get(position);
            // Rewritten on each bind, so a recycled row always reports the position it was last
            // bound to.
            songHolder.layout.setTag(position);
            songHolder.titleView.setText(content.title);
            songHolder.subTitleView.setText(content.subTitle);
            songHolder.viewAmountView.setText(content.viewAmount);
            songHolder.downloadAmountView.setText(content.downloadAmount);

            Picasso.with(this.context).load(content.imageUrl).into(songHolder.singerImage,null);

            songHolder.menuButton.setTag(position);
            // A fresh listener replaces the previous one on each bind; it holds only the adapter
            // and gets the position from the tag.
            songHolder.menuButton.setOnClickListener(new SingerSongMenuListener(this));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        View v;
        LayoutInflater mInflater = LayoutInflater.from(this.context);
        // The second parameter is the view type, ignored because all rows share this layout;
        // attachToRoot is false because RecyclerView attaches the row itself.
        v = mInflater.inflate(R.layout.song_by_singer_item, parent, false);
        return new SingerSongViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return this.songs.size();
    }

    public class SingerSongViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout layout;
        public ImageView singerImage;
        public TextView titleView;
        public TextView subTitleView;
        public TextView viewAmountView;
        public TextView downloadAmountView;
        public ImageView menuButton;

        public SingerSongViewHolder(View itemView) {
            super(itemView);

            layout = itemView.findViewById(R.id.layout_songby_item);
            singerImage = itemView.findViewById(R.id.img_singer);
            titleView = itemView.findViewById(R.id.tv_song_title);
            subTitleView = itemView.findViewById(R.id.tv_sub_title);
            viewAmountView = itemView.findViewById(R.id.tv_view_amount);
            downloadAmountView = itemView.findViewById(R.id.tv_download_amount);
            BarVisualizer visualizer = itemView.findViewById(R.id.visualizer);
            menuButton = itemView.findViewById(R.id.img_song_rightmenu);

            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Parses the tag back to an index for the lookup; the index passed next to the
                    // song comes from getAdapterPosition().
                    Integer position = new Integer(v.getTag().toString());
                    ((SongActionListener)SingerSongAdapter.this.context).onSongAction(songs.get(position),getAdapterPosition(), songs, "ONLINE_SONG_BY_SINGER", "ONLINE_BY_SINGER");
                }
            });
        }
    }
}

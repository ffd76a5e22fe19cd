/*
 * Binds each Song of a shared list to a song_item row showing its text fields and a Picasso-loaded
 * singer image, and wires two click targets. onBindViewHolder stores the row's position as the tag
 * on both the row layout and the menu button. The row's click listener and AllSongMenuListener
 * read that tag back to find the song. Both listeners cast the adapter's context to
 * SongActionListener, so that context must implement it.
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

import com.ixbevik.khmermusic.R;

import java.util.ArrayList;

public class AllSongAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference as passed to the constructor, so changes the caller makes to this list
     * change what the rows show.
     */
    public ArrayList<Song> songs;
    public Context context;

    public AllSongAdapter(Context cntxt, ArrayList<Song> songs) {
        this.songs = songs;
        this.context = cntxt;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            AllSongViewHolder allsongHolder = (AllSongViewHolder) holder;
            Song content = songs.get(position);
            // Rewritten on every bind, so a recycled row always carries the position of its latest
            // bind.
            allsongHolder.layout.setTag(position);
            allsongHolder.titleView.setText(content.title);
            allsongHolder.subTitleView.setText(content.subTitle);
            allsongHolder.viewAmountView.setText(content.viewAmount);
            allsongHolder.downloadAmountView.setText(content.downloadAmount);

            Picasso.with(this.context).load(content.imageUrl).into(allsongHolder.singerImage,null);

            allsongHolder.menuButton.setTag(position);
            // A new listener replaces the one from the row's previous bind; it holds only the
            // adapter and reads the position from the button's tag when clicked.
            allsongHolder.menuButton.setOnClickListener(new AllSongMenuListener(this));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        View v;
        LayoutInflater mInflater = LayoutInflater.from(this.context);
        // The second parameter is the view type RecyclerView passes in, and it is ignored because
        // every row uses song_item; attachToRoot is false because RecyclerView attaches the row
        // itself, while parent still supplies layout params.
        v = mInflater.inflate(R.layout.song_item, parent, false);
        return new AllSongViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return this.songs.size();
    }

    public class AllSongViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout layout;
        public ImageView singerImage;
        public TextView titleView;
        public TextView subTitleView;
        public TextView viewAmountView;
        public TextView downloadAmountView;
        public ImageView menuButton;

        public AllSongViewHolder(View itemView) {
            super(itemView);

            layout = itemView.findViewById(R.id.layout_song_item);
            singerImage = itemView.findViewById(R.id.img_singer);
            titleView = itemView.findViewById(R.id.tv_song_title);
            subTitleView = itemView.findViewById(R.id.tv_sub_title);
            viewAmountView = itemView.findViewById(R.id.tv_view_amount);
            downloadAmountView = itemView.findViewById(R.id.tv_download_amount);
            menuButton = itemView.findViewById(R.id.img_song_rightmenu);

            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The song is looked up by the tag set at bind time, while the index passed
                    // with it comes from getAdapterPosition().
                    Integer position = new Integer(v.getTag().toString());
                    ((SongActionListener)AllSongAdapter.this.context).onSongAction(songs.get(position),getAdapterPosition(), songs, "ONLINE", "");
                }
            });
        }
    }
}

/*
 * Lists playlists in a RecyclerView, each with its name and a song count label. A row tap goes
 * through PlaylistClickListener, which parses the row index from the container's tag and reports
 * it to the StatusListener controller. The more-menu icon opens a rename popup. The item chosen
 * there goes, with the adapter position, to the context cast to SongActionListener, so the context
 * must implement that interface.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.ixbevik.khmermusic.R;

import app.callbacks.SongActionListener;
import app.callbacks.StatusListener;
import app.model.Playlist;

import java.util.ArrayList;

public class PlaylistAdapter extends RecyclerView.Adapter {

    public ArrayList<Playlist> playlists;
    public Context context;
    /**
     * Receives row taps as onStatus calls with the row index and an empty string.
     */
    public StatusListener controller;

    public PlaylistAdapter(Context context, StatusListener statusListener, ArrayList<Playlist> playlists) {
        this.playlists = playlists;
        this.context = context;
        this.controller = statusListener;
    }

    @Override
    public PlaylistHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.playlist_item, parent, false);
        return new PlaylistHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        PlaylistHolder holder = (PlaylistHolder) viewHolder;
        Playlist playlist = playlists.get(i);
        holder.titleTxt.setText(playlist.name);
        // Builds the label from the list size, e.g. two songs gives "2 songs"; Playlist starts
        // songs as an empty list, so a new playlist shows "0 songs".
        holder.subTitleTxt.setText(playlist.songs.size()+" songs");

        // The index is stored as a String, e.g. 4 becomes "4", and parsed back with
        // Integer.valueOf in PlaylistClickListener.
        holder.container.setTag(i + ""); // set tag for clicking listener
        // A new listener replaces the previous one on every bind, since the holder may have shown
        // another row.
        holder.container.setOnClickListener(new PlaylistClickListener(this));

    }

    @Override
    public int getItemCount() {
        return playlists.size();
    }

    public class PlaylistHolder extends RecyclerView.ViewHolder {
        public LinearLayout container;
        public ImageView moreMenu;
        public TextView titleTxt;
        public TextView subTitleTxt;

        public PlaylistHolder(View itemView) {
            super(itemView);

            container = itemView.findViewById(R.id.layout_playlist_item);
            ImageView imageView = itemView.findViewById(R.id.img_playlist_cover);
            moreMenu = itemView.findViewById(R.id.img_playlist_moremenu);
            titleTxt = itemView.findViewById(R.id.tv_playlist_title);
            subTitleTxt = itemView.findViewById(R.id.tv_playlist_subtitle);

            moreMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(context, "Will update soon", Toast.LENGTH_SHORT).show();

                    PopupMenu popupMenu = new PopupMenu(context,v);
                    // The position is taken when an item is picked, not when the menu was opened.
                    popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            ((SongActionListener)context).onMenuItem(item, getAdapterPosition());

                            return false;
                        }
                    });
                    // Items are inflated after the listener is attached and before show, so they
                    // are present when the popup appears.
                    popupMenu.inflate(R.menu.menu_playlist_rename_item);
                    popupMenu.show();
                }
            });
        }
    }

}

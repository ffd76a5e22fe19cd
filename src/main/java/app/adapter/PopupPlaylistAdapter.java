/*
 * Shows playlists in a popup list, each with name, song count and a cover tinted by its selected
 * flag. A row tap is reported through PopupPlaylistClickListener to the StatusListener controller,
 * with the row index taken from the container's string tag. The more-menu icon opens a rename
 * popup that sends the chosen item and adapter position to the context as a SongActionListener.
 * updatePlaylists swaps the backing list and redraws every row.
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

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ixbevik.khmermusic.R;

import app.callbacks.SongActionListener;
import app.callbacks.StatusListener;
import app.model.Playlist;

import java.util.ArrayList;

public class PopupPlaylistAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference; binding reads each playlist's name, song count and selected flag from it.
     */
    public ArrayList<Playlist> playlists;
    public Context context;
    public StatusListener controller;

    public PopupPlaylistAdapter(Context context, StatusListener statusListener, ArrayList<Playlist> playlists) {
        this.playlists = playlists;
        this.context = context;
        this.controller = statusListener;
    }

    @Override
    public PopupPlaylistHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.playlist_popup_item, parent, false);
        return new PopupPlaylistHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        PopupPlaylistHolder holder = (PopupPlaylistHolder) viewHolder;
        Playlist playlist = playlists.get(i);
        holder.titleTxt.setText(playlist.name);
        holder.subTitleTxt.setText(playlist.songs.size()+" songs");

        // Both branches set a tint, so a recycled row never keeps the colour of the playlist it
        // showed before.
        holder.cover.setColorFilter(playlist.selected ?
                ContextCompat.getColor(context, R.color.color_playlist_selected) :
                ContextCompat.getColor(context, R.color.color_playlist_unselected));

        // The index becomes a String tag, e.g. 2 becomes "2", which PopupPlaylistClickListener
        // parses back.
        holder.container.setTag(i + ""); // set tag for clicking listener
        holder.container.setOnClickListener(new PopupPlaylistClickListener(this));

    }

    @Override
    public int getItemCount() {
        return playlists.size();
    }

    public class PopupPlaylistHolder extends RecyclerView.ViewHolder {
        public LinearLayout container;
        public ImageView cover;
        public ImageView moreMenu;
        public TextView titleTxt;
        public TextView subTitleTxt;

        public PopupPlaylistHolder(View itemView) {
            super(itemView);

            container = itemView.findViewById(R.id.layout_playlist_item);
            cover = itemView.findViewById(R.id.img_playlist_cover);
            moreMenu = itemView.findViewById(R.id.img_playlist_moremenu);
            titleTxt = itemView.findViewById(R.id.tv_playlist_title);
            subTitleTxt = itemView.findViewById(R.id.tv_playlist_subtitle);

            moreMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(context, "Will update soon", Toast.LENGTH_SHORT).show();

                    PopupMenu popupMenu = new PopupMenu(context,v);
                    // The position is read when an item is picked, so it reflects the row at that
                    // moment.
                    popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            ((SongActionListener)context).onMenuItem(item, getAdapterPosition());

                            return false;
                        }
                    });
                    popupMenu.inflate(R.menu.menu_playlist_rename_item);
                    popupMenu.show();
                }
            });
        }
    }

    /**
     * Empties the old list before switching references, so other holders of it see it cleared. If
     * the argument is the list already held, it is kept as it is.
     */
    public void updatePlaylists(ArrayList<Playlist> playlists) {
        // Compared by reference: passing the same object again skips clear(), which would
        // otherwise empty the very list that is then kept.
        if (this.playlists != playlists) {
            this.playlists.clear();
        }
        this.playlists = playlists;
        // Redraws every row with no item diff, since the new list may differ in any way.
        notifyDataSetChanged();
    }

}

/*
 * Opens a popup of song actions anchored to the tapped icon and forwards the chosen item to
 * NewSongAdapter's context as a SongActionListener, with the row position parsed from that icon's
 * tag.
 */
package app.adapter;

import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.ixbevik.khmermusic.R;

import app.callbacks.SongActionListener;

public class MoreMenuClickListener implements View.OnClickListener {
    public final NewSongAdapter adapter;

    public MoreMenuClickListener(NewSongAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        PopupMenu popupMenu = new PopupMenu(adapter.context,v);
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                ((SongActionListener)adapter.context).onMenuItem(item,
                        Integer.valueOf(v.getTag().toString()));
                // Returning false reports the item click as not consumed by this listener.
                return false;
            }
        });
        // Items are inflated after the listener is attached and before show, so they exist when
        // the popup appears.
        popupMenu.inflate(R.menu.more_menu_item);
        popupMenu.show();
    }
}

/*
 * Shows the more_menu_item popup anchored to a clicked menu button and forwards the picked item,
 * with the row position parsed from the button's tag, to the adapter's context cast to
 * SongActionListener.
 */
package app.adapter;

import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import app.callbacks.SongActionListener;

import com.ixbevik.khmermusic.R;

public class SingerSongMenuListener implements View.OnClickListener {

    public final SingerSongAdapter adapter;

    public SingerSongMenuListener(SingerSongAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        PopupMenu popupMenu = new PopupMenu(this.adapter.context, view);
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                ((SongActionListener) SingerSongMenuListener.this.adapter.context).onMenuItem(menuItem, Integer.valueOf(view.getTag().toString()));
                // Returns false, so the click is reported as not consumed.
                return false;
            }
        });
        popupMenu.inflate(R.menu.more_menu_item);
        popupMenu.show();
    }

}

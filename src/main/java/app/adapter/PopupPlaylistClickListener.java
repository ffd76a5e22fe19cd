/*
 * Turns a tap on a popup playlist row into an onStatus call carrying the row index parsed from its
 * string tag.
 */
package app.adapter;

import android.view.View;

public class PopupPlaylistClickListener implements View.OnClickListener {
    public final PopupPlaylistAdapter adapter;

    public PopupPlaylistClickListener(PopupPlaylistAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.controller.onStatus(Integer.valueOf(v.getTag().toString()), "");
    }
}

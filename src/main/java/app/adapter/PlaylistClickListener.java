/*
 * Reports a playlist row tap to the adapter's controller as onStatus with the index parsed from
 * the string tag.
 */
package app.adapter;

import android.view.View;

public class PlaylistClickListener implements View.OnClickListener {
    public final PlaylistAdapter adapter;

    public PlaylistClickListener(PlaylistAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.controller.onStatus(Integer.valueOf(v.getTag().toString()), "");
    }
}

/*
 * Click listener that ignores the adapter it is given and does nothing on click.
 */
package app.adapter;

import android.view.View;

public class EmptyClickListener implements View.OnClickListener {

    public EmptyClickListener(DownloadedSongAdapter adapter) {

    }

    @Override
    public void onClick(View v) {

    }
}

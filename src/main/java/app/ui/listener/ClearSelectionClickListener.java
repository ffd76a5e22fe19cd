/*
 * Clears the playlist choice by setting MainActivity.playlistPosition to -1, the value
 * AddToPlaylistClickListener treats as none selected, then closes the dialog.
 */
package app.ui.listener;

import android.app.Dialog;
import android.view.View;

import com.ixbevik.khmermusic.MainActivity;

public class ClearSelectionClickListener implements View.OnClickListener {

    private final MainActivity activity;
    private final Dialog dialog;

    public ClearSelectionClickListener(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        //reset selected playlist position
        activity.playlistPosition = -1;
        dialog.dismiss();
    }
}

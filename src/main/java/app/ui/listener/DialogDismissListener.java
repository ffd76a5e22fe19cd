/*
 * Closes MainActivity.downloadDialog on click; the dialog is read from the activity at click time,
 * so it must be set by then.
 */
package app.ui.listener;

import android.view.View;

import com.ixbevik.khmermusic.MainActivity;

public class DialogDismissListener implements View.OnClickListener {

    private final MainActivity activity;

    public DialogDismissListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.downloadDialog.dismiss();
    }
}

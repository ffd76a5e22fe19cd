/*
 * Routes a click on the view it is attached to into the held about screen's back-button handling.
 */
package app.about;

import android.view.View;

import com.ixbevik.khmermusic.about.AboutActivity;

public class BackClickListener implements View.OnClickListener {
    public final AboutActivity activity;

    public BackClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}

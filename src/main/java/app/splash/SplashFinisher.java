/*
 * Runnable that closes the splash activity and then opens MainActivity with an empty "tag" extra.
 */
package app.splash;

import android.content.Intent;

import com.ixbevik.khmermusic.MainActivity;
import com.ixbevik.khmermusic.splashscreen.SplashScreenActivity;

public class SplashFinisher implements Runnable {

    public final SplashScreenActivity activity;

    public SplashFinisher(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // finish only schedules the activity to close, so it can still start the next activity
        // afterwards.
        activity.finish();
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("tag", "");
        activity.startActivity(intent);
    }
}

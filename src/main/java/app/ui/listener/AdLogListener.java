/*
 * Writes a debug line under tag "TAG" when an ad loads or fails, including the error's message,
 * and ignores clicks and impressions. The activity passed to the constructor is not kept.
 */
package app.ui.listener;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.ixbevik.khmermusic.MainActivity;

public class AdLogListener implements AdListener {

    public AdLogListener(MainActivity activity) {

    }

    @Override
    public void onAdLoaded(Ad ad) {
        Log.d("TAG", "### onAdLoaded");
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.d("TAG", "### onError " + adError.getErrorMessage());
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}

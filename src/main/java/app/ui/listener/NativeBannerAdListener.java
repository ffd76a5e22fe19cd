/*
 * Shows the bottom native banner when its load finishes by passing it to
 * MainActivity.inflateNativeBannerAd. The ad is drawn only if it is still the object held in
 * bottomNativeBannerAd, and a null field drops the callback as well. Errors, clicks, impressions
 * and media events do nothing.
 */
package app.ui.listener;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.ixbevik.khmermusic.MainActivity;

public class NativeBannerAdListener implements NativeAdListener {

    private final MainActivity activity;

    public NativeBannerAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
        if (activity.bottomNativeBannerAd == null || activity.bottomNativeBannerAd != ad) {
            // Ignore callbacks for an ad that is no longer the current one
            return;
        }
        // Inflate Native Banner Ad into Container
        MainActivity.inflateNativeBannerAd(activity, activity.bottomNativeBannerAd);
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onMediaDownloaded(Ad ad) {}
}

/*
 * Keeps an interstitial ready by starting a new load of MainActivity.interstitialAd each time the
 * shown one is dismissed. The other callbacks, including errors, do nothing, so a failed load is
 * not retried here.
 */
package app.ui.listener;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.ixbevik.khmermusic.MainActivity;

public class InterstitialReloadListener implements InterstitialAdListener {

    private final MainActivity activity;

    public InterstitialReloadListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        activity.interstitialAd.loadAd();
    }

    @Override
    public void onError(Ad ad, AdError adError) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}

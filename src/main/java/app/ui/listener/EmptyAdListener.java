/*
 * An AdListener whose callbacks all do nothing, for ads whose load events need no handling; the
 * constructor's activity argument is ignored.
 */
package app.ui.listener;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.ixbevik.khmermusic.MainActivity;

public class EmptyAdListener implements AdListener {

    public EmptyAdListener(MainActivity activity) {
    }

    @Override
    public void onError(Ad ad, AdError adError) {
    }
    @Override
    public void onAdLoaded(Ad ad) {}

    @Override
    public void onAdClicked(Ad ad) {}

    @Override
    public void onLoggingImpression(Ad ad) {}
}

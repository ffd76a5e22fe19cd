// Stand-in for the ads SDK (not the real one): ad callbacks plus the full-screen ad being shown
// and closed.
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {

    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}

// Stand-in for the ads SDK (not the real one): ad callbacks plus the native ad's media download.
package com.facebook.ads;

public interface NativeAdListener extends AdListener {

    void onMediaDownloaded(Ad ad);
}

// Stand-in for the ads SDK (not the real one): the ad choices view, here an empty view. It
// extends FrameLayout so that, with no children, it measures to zero size when wrapped.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdOptionsView extends FrameLayout {

    public AdOptionsView(Context context, NativeAdBase nativeAd, NativeAdLayout nativeAdLayout) {
        super(context);
    }
}

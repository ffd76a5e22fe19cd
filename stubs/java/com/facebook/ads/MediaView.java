// Stand-in for the ads SDK (not the real one): the view a native ad's image or icon goes in,
// here an empty view inflated from layout XML.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MediaView extends View {

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

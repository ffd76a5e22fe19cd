package app.ui.listener;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.ixbevik.khmermusic.MainActivity;
import com.ixbevik.khmermusic.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Renders secondaryNativeAd into play_controller_native_ad_container once it loads. Load errors
 * are ignored.
 */
public class PlayControllerNativeAdListener implements NativeAdListener {

    private final MainActivity activity;
    private final Context context;

    public PlayControllerNativeAdListener(MainActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
        if (activity.secondaryNativeAd == null || activity.secondaryNativeAd != ad) {
            // Ignore callbacks for an ad that is no longer the current one
            return;
        }
        // Unregister last ad
        activity.secondaryNativeAd.unregisterView();

        // Add the Ad view into the ad container.
        LayoutInflater inflater = LayoutInflater.from(this.context);
        // Looked up on each load. If the id is not in the current layout, findViewById returns
        // null and addView below throws.
        NativeAdLayout MomNativeAdContainer = activity.findViewById(R.id.play_controller_native_ad_container);

        // Inflate the Ad view.
        LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.native_ad_layout, MomNativeAdContainer, false);
        // Inflated unattached, so the LinearLayout cast applies to the layout root. The last
        // load's view is removed first, so the container holds one ad view.
        MomNativeAdContainer.removeAllViews();
        MomNativeAdContainer.addView(adView);

        // Create native UI using the ad metadata.
        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        // The holder is cleared next, so only one options view sits at index 0 after repeated
        // loads.
        AdOptionsView adOptionsView = new AdOptionsView(this.context, activity.secondaryNativeAd, MomNativeAdContainer);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        MediaView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(activity.secondaryNativeAd.getAdvertiserName());
        nativeAdBody.setText(activity.secondaryNativeAd.getAdBodyText());
        nativeAdSocialContext.setText(activity.secondaryNativeAd.getAdSocialContext());
        // INVISIBLE keeps the button's space in the layout when the ad has no call to action.
        nativeAdCallToAction.setVisibility(activity.secondaryNativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(activity.secondaryNativeAd.getAdCallToAction());
        sponsoredLabel.setText(activity.secondaryNativeAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the button take clicks. The media and icon views go in as separate
        // arguments.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        activity.secondaryNativeAd.registerViewForInteraction(
                adView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
    }
}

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
 * Native ad listener for the right menu. When the ad loads, it renders it into
 * right_menu_native_ad_container.
 */
public class RightMenuNativeAdListener implements NativeAdListener {

    private final MainActivity activity;
    private final Context context;

    public RightMenuNativeAdListener(MainActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // A load error writes the download retry message to downloadStatusText, the same field the
        // download listener uses. It is null until the download dialog has been opened.
        if (activity.downloadStatusText != null) {
            activity.downloadStatusText.setText(activity.getResources().getText(R.string.unable_downloading_please_try_again));
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        if (activity.rightMenuNativeAd == null || activity.rightMenuNativeAd != ad) {
            // Ignore callbacks for an ad that is no longer the current one
            return;
        }
        // Unregister last ad
        activity.rightMenuNativeAd.unregisterView();

        // Add the Ad view into the ad container.
        LayoutInflater inflater = LayoutInflater.from(this.context);
        // The container is looked up on each load. If the id is missing from the current layout,
        // findViewById returns null and addView below throws.
        NativeAdLayout MomNativeAdContainer = activity.findViewById(R.id.right_menu_native_ad_container);

        // Inflate the Ad view.
        LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.native_ad_layout, MomNativeAdContainer, false);
        // Inflated with attachToRoot false, so the LinearLayout root is returned and added by
        // hand. The last load's view is removed first, so the container holds one ad view.
        MomNativeAdContainer.removeAllViews();
        MomNativeAdContainer.addView(adView);

        // Create native UI using the ad metadata.
        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this.context, activity.rightMenuNativeAd, MomNativeAdContainer);
        // Emptying the holder first keeps a single options view at index 0 across loads.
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
        nativeAdTitle.setText(activity.rightMenuNativeAd.getAdvertiserName());
        nativeAdBody.setText(activity.rightMenuNativeAd.getAdBodyText());
        nativeAdSocialContext.setText(activity.rightMenuNativeAd.getAdSocialContext());
        // INVISIBLE, not GONE, so the layout keeps the button's space when the ad has no call to
        // action.
        nativeAdCallToAction.setVisibility(activity.rightMenuNativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(activity.rightMenuNativeAd.getAdCallToAction());
        sponsoredLabel.setText(activity.rightMenuNativeAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the button are registered for clicks. The media and icon views are
        // passed separately.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        activity.rightMenuNativeAd.registerViewForInteraction(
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

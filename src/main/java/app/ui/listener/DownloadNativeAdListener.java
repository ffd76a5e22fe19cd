package app.ui.listener;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdListener;
import com.ixbevik.khmermusic.MainActivity;
import com.ixbevik.khmermusic.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Native ad listener for the download dialog. When the ad loads, it fills the dialog's ad slot and
 * starts the song download six seconds later. On error, it shows a retry message instead.
 */
public class DownloadNativeAdListener implements NativeAdListener {

    private final MainActivity activity;
    private final Context context;

    public DownloadNativeAdListener(MainActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // A failed load also means no download starts, because the delayed download runnable is
        // scheduled only from onAdLoaded.
        activity.downloadStatusText.setText(activity.getResources().getText(R.string.unable_downloading_please_try_again));
    }

    @Override
    public void onAdLoaded(Ad ad) {
        if (activity.downloadNativeAd == null || activity.downloadNativeAd != ad) {
            // Ignore callbacks for an ad that is no longer the current one
            return;
        }
        // Unregister last ad
        activity.downloadNativeAd.unregisterView();

        // Add the Ad view into the ad container.
        LayoutInflater inflater = LayoutInflater.from(this.context);

        // Inflate the Ad view.
        LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.native_ad_layout, activity.downloadNativeAdContainer, false);
        // attachToRoot is false, so inflate returns the layout root and the LinearLayout cast
        // holds. With true it would return the container. Each load appends one more view.
        activity.downloadNativeAdContainer.addView(adView);

        // Create native UI using the ad metadata.
        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        // The options view is tied to the container. The holder is emptied first, so repeated
        // loads leave a single options view at index 0.
        AdOptionsView adOptionsView = new AdOptionsView(this.context, activity.downloadNativeAd, activity.downloadNativeAdContainer);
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
        nativeAdTitle.setText(activity.downloadNativeAd.getAdvertiserName());
        nativeAdBody.setText(activity.downloadNativeAd.getAdBodyText());
        nativeAdSocialContext.setText(activity.downloadNativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(activity.downloadNativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(activity.downloadNativeAd.getAdCallToAction());
        sponsoredLabel.setText(activity.downloadNativeAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the button take clicks. The media and icon views go to
        // registerViewForInteraction as separate arguments.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        activity.downloadNativeAd.registerViewForInteraction(
                adView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);

        // Handler() binds to the calling thread's looper. uiHandler is set here and set back to
        // null when the runnable runs, so it is non-null only while the download is pending.
        activity.uiHandler = new Handler();
        //if delay is finished then we will start the downloading
        Runnable startDownloadRunnable = new Runnable() {
            @Override
            public void run() {
                activity.downloadStatusText.setText(activity.getResources().getText(R.string.downloading));
                activity.uiHandler = null;
                Log.d("TAG", "### startDownloadSong");
                // Below API 23 (M) the storage permissions are granted at install. From M on, the
                // download starts only when both write and read storage permissions are granted.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                        || ((activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
                        && (activity.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED))) {
                    Log.v(activity.logTag, "Permission is granted");
                    //Calling the Show Progress dialog function
                    MainActivity.showProgressDialog(activity, activity.getResources().getString(R.string.downloading));
                    //set the url of the file to be downloaded
                    String downloadSongTitle = activity.songList.get(activity.downloadSongIndex).url;
                    // Only the last path segment of the song url is passed on, together with the
                    // index. For example, a url ending in /files/a.mp3 passes a.mp3.
                    Uri uri = Uri.parse(downloadSongTitle);
                    String url = uri.getLastPathSegment();
                    activity.songDownloader.download(url, activity.downloadSongIndex);

                } else {
                    // Reached when either permission is missing. It passes only
                    // WRITE_EXTERNAL_STORAGE and the activity's request code, and does not start
                    // the download here.
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, activity.permissionRequestCode);
                }

                // The dialog closes on every path, whether or not the download was started.
                activity.downloadDialog.dismiss();


            }
        };
        //start the download after 6 seconds
        activity.uiHandler.postDelayed(startDownloadRunnable, 6000);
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

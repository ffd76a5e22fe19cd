/*
 * Swaps the visualizer, the bottom banner and a native ad as the sliding player panel opens and
 * closes. MainActivity.panelState records the last handled state, so repeated EXPANDED or
 * COLLAPSED events do the work only once. Expanding switches the bar visualizer to the circle one,
 * hides the bottom banner and loads a play-controller native ad. Collapsing reverses the
 * visualizer and the banner but loads no ad. Every call, whatever the state, reloads the top
 * native banner and calls countAppOpenAds.
 */
package app.ui.listener;

import android.util.Log;
import android.view.View;

import com.facebook.ads.NativeAd;
import com.ixbevik.khmermusic.MainActivity;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public class PanelSlideListener implements SlidingUpPanelLayout.PanelSlideListener {

    private final MainActivity activity;

    public PanelSlideListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPanelSlide(View panel, float slideOffset) {

    }

    @Override
    public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
        Log.d("TAG", "### onPanelStateChanged newState " + newState);
        Log.d("TAG", "### onPanelStateChanged previousState " + previousState);
        // Other states such as DRAGGING or ANCHORED match neither branch and reach only the reload
        // steps at the end.
        if (newState == SlidingUpPanelLayout.PanelState.EXPANDED && activity.panelState != SlidingUpPanelLayout.PanelState.EXPANDED) {
            activity.panelState = SlidingUpPanelLayout.PanelState.EXPANDED;
            Log.d("TAG", "### EXPANDED ");
            //release Visualizer
            if (activity.currentSongIndex >= 0) {

                // With a negative currentSongIndex, the visualizers are left as they are.
                activity.releaseBarVisualizer();
                //we change visualizer from bar to circle
                activity.initCircleBarVisualizer();

            }
            activity.bottomBannerLayout.setVisibility(View.GONE);

            //load native ad
            activity.secondaryNativeAd = new NativeAd(activity, "YOUR_PLACEMENT_ID");

            // A new NativeAd replaces secondaryNativeAd before loading, so
            // PlayControllerNativeAdListener draws only the result of this request.
            PlayControllerNativeAdListener playControllerNativeAdListener = new PlayControllerNativeAdListener(activity, activity);

            // Request an ad
            activity.secondaryNativeAd.loadAd(
                    activity.secondaryNativeAd.buildLoadAdConfig()
                            .withAdListener(playControllerNativeAdListener)
                            .build());
        } else if (newState == SlidingUpPanelLayout.PanelState.COLLAPSED && activity.panelState != SlidingUpPanelLayout.PanelState.COLLAPSED) {
            Log.d("TAG", "### COLLAPSED ");
            activity.panelState = SlidingUpPanelLayout.PanelState.COLLAPSED;
            //release Visualizer
            if (activity.currentSongIndex >= 0) {
                activity.releaseCircleVisualizer();
                //we change visualizer from circle to bar
                activity.initBarVisualizer();
            }
            //show banner
            activity.bottomBannerLayout.setVisibility(View.VISIBLE);
        }


        //reload native banner
        activity.loadTopNativeBannerAd();

        activity.countAppOpenAds();
    }
}

/*
 * Checks how MainActivity handles its ads. The sliding player panel moves the visualizer's audio
 * session, the bottom banner and the native ads. The play count kept under "APP_OPEN_COUNT" brings
 * the interstitial, the timed ads popup and the rate prompt. Each test seeds that count through
 * prefs, before or after start, then drives taps and the main looper by hand.
 */
package com.ixbevik.khmermusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

public class AdsTest extends AppTest {

    private RecyclerView newSongs() {
        return activity.findViewById(R.id.recycel_new_song);
    }

    private void slidePanel(PanelState state) {
        activity.slidingPanel.setPanelState(state);
        // Robolectric does not draw, so the panel's drag helper is run by hand
        for (int i = 0; i < 100 && activity.slidingPanel.getPanelState() != state; i++) {
            Phone.idle(16);
            activity.slidingPanel.computeScroll();
        }
        // Lets the work posted by the panel's state change run before the caller checks the views.
        Phone.idle(100);
    }

    @Test
    public void expandingThePlayerSwapsVisualizerBannerAndAd() throws Exception {
        start();
        tapRow(newSongs(), 0);
        int session = activity.musicService.mediaPlayer.getAudioSessionId();
        // With the panel collapsed, the bar visualizer holds the playing session; -1 below marks a
        // visualizer that holds none.
        assertEquals(session, activity.barVisualizer.getAudioSessionId());

        slidePanel(PanelState.EXPANDED);
        assertEquals(PanelState.EXPANDED, activity.panelState);
        assertEquals(View.GONE, activity.bottomBannerLayout.getVisibility());
        assertEquals(session, activity.circleBarVisualizer.getAudioSessionId());
        assertEquals(-1, activity.barVisualizer.getAudioSessionId());
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.play_controller_native_ad_container)).getChildCount());

        slidePanel(PanelState.COLLAPSED);
        assertEquals(View.VISIBLE, activity.bottomBannerLayout.getVisibility());
        assertEquals(-1, activity.circleBarVisualizer.getAudioSessionId());
        assertEquals(session, activity.barVisualizer.getAudioSessionId());

        // the ads loaded again take the place of the last ones
        slidePanel(PanelState.EXPANDED);
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.play_controller_native_ad_container)).getChildCount());
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.native_banner_ad_container)).getChildCount());
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.layout_banner_bottomads)).getChildCount());
    }

    @Test
    public void theInterstitialShowsAtTheSeventhPlayAndIsLoadedAgain() throws Exception {
        start();
        // Written after start, so the taps read 5. The first tap makes 6 and leaves the
        // interstitial loaded. The second makes 7 and shows it, which uses up the loaded ad until
        // the 100 ms idle lets it load again.
        prefs("APP_OPEN_COUNT").edit().putInt("data", 5).commit();
        row(newSongs(), 0).performClick();
        assertTrue(activity.interstitialAd.isAdLoaded());
        Phone.idle(100);
        row(newSongs(), 1).performClick();
        assertFalse(activity.interstitialAd.isAdLoaded());
        Phone.idle(100);
        assertTrue(activity.interstitialAd.isAdLoaded());
        assertEquals(7, prefs("APP_OPEN_COUNT").getInt("data", 0));
    }

    @Test
    public void theAdsPopupAtTheThirteenthPlayCountsFiveSecondsThenCloses() throws Exception {
        start();
        // 12 plus this tap makes 13, the count at which the popup opens.
        prefs("APP_OPEN_COUNT").edit().putInt("data", 12).commit();
        tapRow(newSongs(), 0);
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        View close = popup.findViewById(R.id.toolbar_close_img);
        TextView count = popup.findViewById(R.id.tv_count_time);
        List<String> shown = new ArrayList<>();
        count.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence text, int start, int before, int after) { }
            public void onTextChanged(CharSequence text, int start, int before, int after) { }
            public void afterTextChanged(Editable text) {
                shown.add(text.toString());
            }
        });
        // the count runs on a Timer, in real time
        for (int i = 0; i < 150 && close.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(100);
            Phone.idle(10);
        }
        assertEquals(View.VISIBLE, close.getVisibility());
        // "1" may come before the watcher: the first tick is at once
        assertEquals(List.of("2", "3", "4", "5", ""), shown.subList(shown.size() - 5, shown.size()));
        close.performClick();
        assertFalse(popup.isShowing());
    }

    @Test
    public void theRatePromptComesAfter25PlaysOnceADayUnlessNever() throws Exception {
        // Set before start, so the first start sees 26, above the 25 of the test's name. It opens
        // the prompt, which resets the count to 0.
        prefs("APP_OPEN_COUNT").edit().putInt("data", 26).commit();
        start();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals(0, prefs("APP_OPEN_COUNT").getInt("data", -1));
        prompt.findViewById(R.id.btn_rate_now).performClick();
        // Rate now opens the store page of the app's own package.
        assertEquals("market://details?id=com.ixbevik.khmermusic",
                shadowOf(activity).getNextStartedActivity().getData().toString());
        prompt.findViewById(R.id.btn_no_thank).performClick();
        assertFalse(prompt.isShowing());

        // not again the same day
        prefs("APP_OPEN_COUNT").edit().putInt("data", 26).commit();
        start();
        // The latest dialog has no never button, so no rate prompt opened again that day.
        assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.btn_never));

        // a new day asks again, until "never"
        prefs("RATE_US").edit().putString("data", "2000-01-01").commit();
        start();
        prompt = ShadowDialog.getLatestDialog();
        prompt.findViewById(R.id.btn_never).performClick();
        assertFalse(prompt.isShowing());
        // After never, even an old date and a count of 26 bring no prompt.
        prefs("RATE_US").edit().putString("data", "2000-01-01").commit();
        prefs("APP_OPEN_COUNT").edit().putInt("data", 26).commit();
        start();
        assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.btn_never));
    }
}

/*
 * Robolectric tests of the main screen's two navigation drawers. open() clicks a menu button and
 * steps the drawer until it reports open, and chooseInLeftMenu opens the left drawer, fires a menu
 * item and returns the intent that was recorded. The tests build the target screens from those
 * intents themselves to check the More apps list and its store link, the About screen's back view,
 * and the native ad in the right drawer, which must be replaced and not added to when the drawer
 * opens again.
 */
package com.ixbevik.khmermusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixbevik.khmermusic.about.AboutActivity;
import com.ixbevik.khmermusic.moreapp.MoreAppActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

public class DrawerTest extends AppTest {

    private void open(int menuButton, int gravity) {
        activity.findViewById(menuButton).performClick();
        // Robolectric does not draw, so the drawer's drag helper is run by hand
        for (int i = 0; i < 100 && !activity.drawerLayout.isDrawerOpen(gravity); i++) {
            Phone.idle(16);
            activity.drawerLayout.computeScroll();
        }
        // Fails if the drawer is still closed after 100 steps of 16 ms, about 1.6 seconds of
        // simulated time, instead of looping forever.
        assertTrue(activity.drawerLayout.isDrawerOpen(gravity));
    }

    private Intent chooseInLeftMenu(int itemId) {
        open(R.id.img_navi_menu, Gravity.LEFT);
        activity.navigationView.getMenu().performIdentifierAction(itemId, 0);
        // The started intent is only recorded, not launched, so callers build the target screen
        // from it.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void moreAppsListsTheAppsOpensTheirStorePageAndCloses() throws Exception {
        start();
        Intent intent = chooseInLeftMenu(R.id.nav_more_app);
        assertEquals(MoreAppActivity.class.getName(), intent.getComponent().getClassName());
        // Builds and runs the More apps screen from the recorded intent, since nothing else starts
        // it in the test.
        MoreAppActivity moreApps = Robolectric.buildActivity(MoreAppActivity.class, intent).setup().get();
        RecyclerView list = moreApps.findViewById(R.id.recycle_more_app);
        assertEquals(2, list.getAdapter().getItemCount());
        row(list, 1).performClick();
        assertEquals("market://details?id=com.example.lyrics",
                shadowOf(moreApps).getNextStartedActivity().getData().toString());
        moreApps.findViewById(R.id.toolbar_close_img).performClick();
        assertTrue(moreApps.isFinishing());
    }

    @Test
    public void aboutShowsAndItsBackViewReturns() throws Exception {
        start();
        Intent intent = chooseInLeftMenu(R.id.nav_about);
        assertEquals(AboutActivity.class.getName(), intent.getComponent().getClassName());
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, intent).setup().get();
        about.findViewById(R.id.img_back).performClick();
        assertTrue(about.isFinishing());
    }

    @Test
    public void theRightDrawerShowsANativeAd() throws Exception {
        start();
        open(R.id.img_rightnavi_menu, Gravity.RIGHT);
        ViewGroup container = activity.findViewById(R.id.right_menu_native_ad_container);
        assertEquals(1, container.getChildCount());
        // opened again, the new ad takes the place of the last
        open(R.id.img_rightnavi_menu, Gravity.RIGHT);
        // Lets the second ad load before counting; a count still of 1 shows that the old ad was
        // taken out before the new one went in.
        Phone.idle(100);
        assertEquals(1, container.getChildCount());
    }
}

/*
 * Base of the app's Robolectric tests: start() opens the app through Phone and keeps the activity
 * in a field. The helpers reach its ViewPager pages, list rows, popup menus, toasts and preference
 * files. Those that act then let the main looper run.
 */
package com.ixbevik.khmermusic;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.PopupMenu;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/**
 * Runs on a phone-sized screen, and starts every test from the seed data: the database stand-in
 * is one per JVM, as the real client is one per app, so its instance is dropped before each test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public abstract class AppTest {

    protected MainActivity activity;

    @Before
    public void freshDatabase() throws Exception {
        // The static field is private, hence setAccessible; null serves both as the target and as
        // the new value.
        Field instance = FirebaseDatabase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    protected MainActivity start() throws Exception {
        activity = Phone.start();
        return activity;
    }

    @SuppressWarnings("unchecked")
    protected <T extends Fragment> T page(int position) {
        // false skips the smooth scroll; the idle runs the pending fragment work before the
        // lookup.
        activity.viewPager.setCurrentItem(position, false);
        Phone.idle(100);
        // Looks the fragment up by the pager tag "android:switcher:<pager id>:<position>"; the
        // result is null if no fragment has that tag.
        return (T) activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager_main + ":" + position);
    }

    protected static View row(RecyclerView list, int position) {
        // Only rows the list has laid out have a holder; for others the lookup gives null and this
        // throws.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static void tapRow(RecyclerView list, int position) {
        row(list, position).performClick();
        Phone.idle(100);
    }

    /**
     * Opens the popup menu of the view and picks the item.
     */
    protected static void chooseMenuItem(View menuButton, int itemId) {
        menuButton.performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // Calls the listener the app set, with the chosen item, as a tap on that item would.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(itemId));
        Phone.idle(100);
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static SharedPreferences prefs(String name) {
        // The same preference files the app opens, so tests can seed values before start or read
        // what the app wrote.
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}

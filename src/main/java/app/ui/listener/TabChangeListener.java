/*
 * Refreshes the content of some tabs when the user taps the tab that is already selected;
 * selection and unselection are only logged. On reselect, the pager is moved to the tab and the
 * fragment shown there is looked up by the pager's tag. Tab 3 then rebuilds its SingerFragment
 * adapter, and tab 5 reloads FragPlaylist's playlists.
 */
package app.ui.listener;

import android.util.Log;

import com.google.android.material.tabs.TabLayout;
import com.ixbevik.khmermusic.MainActivity;
import com.ixbevik.khmermusic.R;
import com.ixbevik.khmermusic.fragments.FragPlaylist;
import app.song.fragment.SingerFragment;

public class TabChangeListener implements TabLayout.OnTabSelectedListener {

    private final MainActivity activity;

    public TabChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

        Log.d("TAG", "### onTabReselected");
        // Moves the pager to the tab's position first, so getCurrentItem in the tag below names the same item.
        activity.viewPager.setCurrentItem(tab.getPosition());

        // The lookup follows the "android:switcher:" + pager view id + ":" + position tag form, so
        // for tab 5 the tag ends in ":5".
        activity.currentFragment = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager_main + ":" + activity.viewPager.getCurrentItem());

        switch (tab.getPosition()) {
            case 3:
                ((SingerFragment) activity.currentFragment).setupAdapter();
                break;
            case 5: //show playlist
                ((FragPlaylist) activity.currentFragment).loadPlaylists();
                break;
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        Log.d("TAG", "### onTabUnselected");

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        Log.d("TAG", "### onTabSelected");
    }
}

/*
 * Maps drawer item ids to activities. The more-apps item starts MoreAppActivity with
 * activity.moreAppList as the "data" extra, and the about item starts AboutActivity.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.MenuItem;

import androidx.annotation.NonNull;

import com.google.android.material.navigation.NavigationView;
import com.ixbevik.khmermusic.MainActivity;
import com.ixbevik.khmermusic.R;
import com.ixbevik.khmermusic.about.AboutActivity;
import com.ixbevik.khmermusic.moreapp.MoreAppActivity;

/**
 * Opens the screen that the left drawer's item names.
 */
public class NavigationListener implements NavigationView.OnNavigationItemSelectedListener {
    private final MainActivity activity;

    public NavigationListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.nav_more_app:
                activity.startActivity(new Intent(activity, MoreAppActivity.class).putExtra("data", activity.moreAppList));
                // Returning true marks the item as handled, while any other id falls through to
                // false, so the drawer does not show it as selected.
                return true;
            case R.id.nav_about:
                activity.startActivity(new Intent(activity, AboutActivity.class));
                return true;
        }
        return false;
    }
}

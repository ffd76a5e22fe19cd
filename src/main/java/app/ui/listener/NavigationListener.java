package app.ui.listener;

import com.google.android.material.navigation.NavigationView;
import com.ixbevik.khmermusic.MainActivity;

/**
 * Keeps a reference to the activity and declares no methods of its own.
 */
public class NavigationListener implements NavigationView.a_2 {
    private final MainActivity activity;

    public NavigationListener(MainActivity activity) {
        this.activity = activity;
    }
}

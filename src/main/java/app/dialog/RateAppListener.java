package app.dialog;

import android.content.Context;
import android.view.View;

import app.storage.PlaylistStore;

/**
 * Click handler that opens the store page of this app.
 */
public final class RateAppListener implements View.OnClickListener {
    public final Context context;

    public RateAppListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        PlaylistStore.openStorePage(context, "com.ixbevik.khmermusic");
    }
}

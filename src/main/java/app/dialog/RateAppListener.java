package app.dialog;

import android.content.Context;
import android.view.View;

import c.c.b.b.a_2;

/**
 * Click handler that passes the context and the app package name to a_2.A.
 */
public final class RateAppListener implements View.OnClickListener {
    public final Context context;

    public RateAppListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        a_2.A(context, "com.ixbevik.khmermusic");
    }
}

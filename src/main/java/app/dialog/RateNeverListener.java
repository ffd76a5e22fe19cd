/*
 * Click handler that closes its dialog and then saves a flag in the RATE_NEVER preference file. It
 * writes through the static PlaylistStore.editor field, so any editor that field held before is
 * replaced.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import app.storage.PlaylistStore;

public final class RateNeverListener implements View.OnClickListener {
    public final Context context;
    public final Dialog dialog;

    /**
     * The dialog comes first in the parameter list, the reverse of the field order.
     */
    public RateNeverListener(Dialog dialog, Context context) {
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        // Stores "true" under "data" in RATE_NEVER; apply() writes asynchronously.
        PlaylistStore.editor = context.getSharedPreferences("RATE_NEVER", Context.MODE_PRIVATE).edit();
        PlaylistStore.editor.putString("data", "true");
        PlaylistStore.editor.apply();
    }
}

package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import c.c.b.b.a_2;

/**
 * Handles the never-rate choice by closing the dialog and saving the choice in preferences.
 */
public final class RateNeverListener implements View.OnClickListener {
    public final Context context;
    public final Dialog dialog;

    public RateNeverListener(Dialog dialog, Context context) {
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        // Stores "true" under "data" in RATE_NEVER. Mode 0 is private, and apply() writes
        // asynchronously.
        a_2.a = context.getSharedPreferences("RATE_NEVER", 0).edit();
        a_2.a.putString("data", "true");
        a_2.a.apply();
    }
}

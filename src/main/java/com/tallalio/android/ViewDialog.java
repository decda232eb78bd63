/*
 * Wraps one dialog whose only content is a spinning ProgressBar and which cannot be cancelled, so
 * callers must pair showDialog with hideDialog.
 */
package com.tallalio.android;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ProgressBar;

/**
 * A modal progress dialog shown while a request is out.
 */
public class ViewDialog {
    private final Dialog dialog;

    public ViewDialog(Activity activity) {
        dialog = new Dialog(activity);
        dialog.setCancelable(false);
        dialog.setContentView(new ProgressBar(activity));
    }

    public void showDialog() {
        dialog.show();
    }

    public void hideDialog() {
        dialog.dismiss();
    }
}

/*
 * Ends the host activity whenever the dialog it listens to is dismissed, tying the activity's life
 * to that dialog.
 */
package com.talrilio.uniquewidget;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnDismissListener {
    final OnWidgetClickedActivity activity;
    DialogDismissListener(OnWidgetClickedActivity activity)
    {
        this.activity=activity;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        activity.finish();
    }
}

/*
 * Dialog button handler that closes the dialog whichever button was pressed, holding the
 * LocationResultHandler passed at construction.
 */
package com.talrilio.uniquewidget.weatherpages;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final LocationResultHandler dialogHost;

    DismissDialogListener(LocationResultHandler host) {
        dialogHost = host;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int whichButton) {
        dialog.dismiss();
    }
}

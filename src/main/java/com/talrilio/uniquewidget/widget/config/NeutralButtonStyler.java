/*
 * Sets the text color and font of a location dialog's neutral button once the dialog is shown. It
 * waits for onShow because getButton only returns the button after the dialog has been created. It
 * reads the dialog stored at construction, not the argument, and takes resources and the activity
 * from the host.
 */
package com.talrilio.uniquewidget.widget.config;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Button;

import com.talrilio.uniquewidget.R;
import com.talrilio.uniquewidget.theme.FontUtils;

class NeutralButtonStyler implements DialogInterface.OnShowListener {
    private final AlertDialog dialog;
    final LocationDialogFragment host;

    NeutralButtonStyler(LocationDialogFragment host, AlertDialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    public void onShow(DialogInterface shownDialog) {
        Button btn = this.dialog.getButton(DialogInterface.BUTTON_NEUTRAL);
        btn.setTextColor(host.getResources().getColor(R.color.blue_widget_config));
        btn.setTypeface(FontUtils.getTypeface(host.getActivity()));
    }
}

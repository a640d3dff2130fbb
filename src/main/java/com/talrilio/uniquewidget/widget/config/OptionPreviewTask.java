package com.talrilio.uniquewidget.widget.config;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.talrilio.uniquewidget.widget.WidgetLayout;

/**
 * Draws the preview for one changed option on the widget it was made for, after the full render
 * queued before it. Does nothing without a widget. The flag is cleared only when a bitmap comes back.
 */
class OptionPreviewTask extends AsyncTask<Void, Void, Bitmap> {

    OptionPreviewTask(WidgetConfigActivity wca, ConfigChange change) {
        activity = wca;
        this.change = change;
        widget = wca.widget;
    }

    final WidgetConfigActivity activity;
    private final ConfigChange change;
    private final WidgetLayout widget;

    @Override
    protected Bitmap doInBackground(Void... params) {
        if (widget != null) {
            activity.loading.set(true);
            return widget.applyChange(change);
        }
        return null;
    }

    @Override
    protected void onPostExecute(Bitmap result) {
        if (result != null) {
            activity.preview.setImageBitmap(result);
            activity.loading.set(false);
        }
    }
}

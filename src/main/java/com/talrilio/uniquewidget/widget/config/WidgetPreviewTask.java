/*
 * Renders the whole widget into a bitmap in the background after recreateWidget and shows it in
 * the preview. It draws the WidgetLayout captured at construction, not whatever activity.widget
 * holds later. The loading flag is raised while rendering and cleared only when a bitmap is
 * returned.
 */
package com.talrilio.uniquewidget.widget.config;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.talrilio.uniquewidget.widget.WidgetLayout;

class WidgetPreviewTask extends AsyncTask<Void, Void, Bitmap> {

    WidgetPreviewTask(WidgetConfigActivity wca) {
        activity = wca;
        widget = wca.widget;
    }

    final WidgetConfigActivity activity;
    private final WidgetLayout widget;

    @Override
    protected Bitmap doInBackground(Void... params) {
        if (widget != null) {
            activity.loading.set(true);
            return widget.renderBitmap();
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

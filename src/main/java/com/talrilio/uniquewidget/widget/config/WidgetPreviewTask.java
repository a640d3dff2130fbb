package com.talrilio.uniquewidget.widget.config;

import android.graphics.Bitmap;
import android.os.AsyncTask;

/**
 * Draws a full preview after recreateWidget. Uses the same loading-flag rules as
 * OptionPreviewTask.
 */
class WidgetPreviewTask extends AsyncTask<Void, Void, Bitmap> {

    WidgetPreviewTask(WidgetConfigActivity wca) {
        activity = wca;
    }

    final WidgetConfigActivity activity;

    @Override
    protected Bitmap doInBackground(Void... params) {
        if (activity.widget != null && !activity.loading.get()) {
            activity.loading.set(true);
            return activity.widget.renderBitmap();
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

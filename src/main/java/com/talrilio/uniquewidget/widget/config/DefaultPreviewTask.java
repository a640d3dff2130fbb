package com.talrilio.uniquewidget.widget.config;

import android.graphics.Bitmap;
import android.os.AsyncTask;

/**
 * Draws a full preview after updateWidget. Shares the loading flag with the other preview tasks.
 */
class DefaultPreviewTask extends AsyncTask<Void, Void, Bitmap> {

    DefaultPreviewTask(WidgetConfigActivity wca) {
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

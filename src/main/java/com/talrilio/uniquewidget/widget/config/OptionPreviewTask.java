package com.talrilio.uniquewidget.widget.config;

import android.graphics.Bitmap;
import android.os.AsyncTask;

/**
 * Draws the preview for one changed option. Does nothing without a widget or while another render
 * holds loading. The flag is cleared only when a bitmap comes back.
 */
class OptionPreviewTask extends AsyncTask<Void, Void, Bitmap> {

    OptionPreviewTask(WidgetConfigActivity wca, ConfigChange optionName) {
        activity = wca;
        option = optionName;
    }

    final WidgetConfigActivity activity;
    private final ConfigChange option;

    @Override
    protected Bitmap doInBackground(Void... params) {
        if (activity.widget != null && !activity.loading.get()) {
            activity.loading.set(true);
            return activity.widget.applyChange(option);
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

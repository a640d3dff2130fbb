/*
 * Marks the fragment's data as ready when loading finishes, and calls markShown if the page is
 * visible to the user and not yet shown.
 */
package com.talrilio.uniquewidget.weatherpages;

public class PageLoadTask {
    final BaseWeatherFragment loader;

    public PageLoadTask(BaseWeatherFragment loader) {
        this.loader = loader;
    }


    protected void onFinished(Void aVoid) {
        loader.dataReady = true;
        if (loader.getUserVisibleHint() && !loader.isShown()) loader.markShown();
    }
}

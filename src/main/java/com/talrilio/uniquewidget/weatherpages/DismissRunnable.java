/*
 * Delayed task posted by DismissCallback that reaches the fragment through that callback and
 * persists the locations list.
 */
package com.talrilio.uniquewidget.weatherpages;

class DismissRunnable implements Runnable {
    final DismissCallback callback;

    DismissRunnable(DismissCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.pagesFragment.saveLocations();
    }
}

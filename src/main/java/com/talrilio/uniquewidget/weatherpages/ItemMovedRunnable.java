/*
 * Delayed task posted by ItemMovedListener that persists the fragment's locations list through the
 * listener's fragment reference.
 */
package com.talrilio.uniquewidget.weatherpages;

class ItemMovedRunnable implements Runnable {
    final ItemMovedListener callback;

    ItemMovedRunnable(ItemMovedListener callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.pagesFragment.saveLocations();
    }
}

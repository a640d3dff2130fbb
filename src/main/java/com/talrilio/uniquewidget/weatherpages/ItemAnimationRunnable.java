package com.talrilio.uniquewidget.weatherpages;

/**
 * Saves the fragment's locations once the move delay has passed.
 */
class ItemAnimationRunnable implements Runnable {
    final ItemAnimationListener callback;

    ItemAnimationRunnable(ItemAnimationListener callback1) {
        callback = callback1;
    }

    @Override
    public void run() {
        callback.pagesFragment.saveLocations();
    }
}

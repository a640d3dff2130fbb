/*
 * Handles finished swipe dismissals by removing the rows from the locations adapter, then saves
 * the locations 300 ms later through DismissRunnable.
 */
package com.talrilio.uniquewidget.weatherpages;

import android.os.Handler;
import android.view.ViewGroup;

import com.nhaarman.listviewanimations.itemmanipulation.swipedismiss.OnDismissCallback;

class DismissCallback implements OnDismissCallback {
    final LocationsFragment pagesFragment;

    DismissCallback(LocationsFragment fragment) {
        pagesFragment = fragment;
    }

    @Override
    public void onDismiss(ViewGroup listView, int[] reverseSortedPositions) {
        // The positions arrive reverse-sorted, so higher indexes go first and the lower ones still
        // point at the right rows.
        for (final int position : reverseSortedPositions) {
            pagesFragment.locationsAdapter.remove(position);
        }
        // The Handler binds to the calling thread's looper, so the delayed save runs on that
        // thread.
        new Handler().postDelayed(new DismissRunnable(this), 300L);
    }
}

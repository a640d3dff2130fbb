/*
 * Tells the swipe-to-dismiss support of the list-animation library which rows of the fragment's
 * locations list may be removed, using the adapter's current count.
 */
package com.talrilio.uniquewidget.weatherpages;

import com.nhaarman.listviewanimations.itemmanipulation.swipedismiss.DismissableManager;

class CanDismissPredicate implements DismissableManager {
    final LocationsFragment pagesFragment;

    CanDismissPredicate(LocationsFragment fragment) {
        pagesFragment = fragment;
    }

    /**
     * Also refuses a position equal to the adapter count, one past its last row. For example, with
     * count 4 only positions 1, 2 and 3 can be dismissed.
     */
    @Override
    public boolean isDismissable(long id, final int position) {
        // The first entry can never be swiped away.
        return position != 0 && position != pagesFragment.locationsAdapter.getCount();
    }
}

/*
 * After a drag-and-drop move, saves the fragment's locations 300 ms later through
 * ItemMovedRunnable; the save does not depend on the move's positions.
 */
package com.talrilio.uniquewidget.weatherpages;

import android.os.Handler;

import com.nhaarman.listviewanimations.itemmanipulation.dragdrop.OnItemMovedListener;

class ItemMovedListener implements OnItemMovedListener {

    final LocationsFragment pagesFragment;

    ItemMovedListener(LocationsFragment fragment) {
        pagesFragment = fragment;
    }

    @Override
    public void onItemMoved(int originalPosition, int newPosition) {
        new Handler().postDelayed(new ItemMovedRunnable(this), 300L);
    }

}

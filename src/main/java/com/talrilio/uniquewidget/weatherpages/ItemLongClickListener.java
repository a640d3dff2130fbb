/*
 * Long-pressing a row starts drag-and-drop reordering of that row in the fragment's locations
 * list.
 */
package com.talrilio.uniquewidget.weatherpages;

import android.view.View;
import android.widget.AdapterView;

class ItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final LocationsFragment pagesFragment;

    ItemLongClickListener(LocationsFragment fragment) {
        pagesFragment = fragment;
    }

    @Override
    public boolean onItemLongClick(final AdapterView<?> parent, final View view,
                                   final int position, final long id) {
        pagesFragment.locationsList.startDragging(position);
        // Returning true consumes the long press, so no ordinary click is delivered for it as
        // well.
        return true;
    }
}

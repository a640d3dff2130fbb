/*
 * Shows or hides the no-widgets message from the fragment's hasWidgets flag; loadWidgets posts it
 * to the root view, so it runs after the list has been filled.
 */
package com.talrilio.uniquewidget;

import android.view.View;

class WidgetsEmptyMessageUpdater implements Runnable {
    final MyWidgetsFragment fragment;
    WidgetsEmptyMessageUpdater(MyWidgetsFragment fragment){
         this.fragment= fragment;
    }
    @Override
    public void run() {
        if (fragment.hasWidgets) {
            fragment.rootView.findViewById(R.id.no_widget_msg).setVisibility(View.GONE);
        } else {
            fragment.rootView.findViewById(R.id.no_widget_msg).setVisibility(View.VISIBLE);

        }
    }
}

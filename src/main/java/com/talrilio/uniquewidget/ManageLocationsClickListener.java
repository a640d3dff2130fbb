/*
 * Forwards a tap on the drawer's manage-locations row to MainActivity.showWeatherPages through the
 * adapter's activity reference.
 */
package com.talrilio.uniquewidget;

import android.view.View;

class ManageLocationsClickListener implements View.OnClickListener {
    final DrawerListAdapter adapter;
    ManageLocationsClickListener(DrawerListAdapter adapter){
        this.adapter=adapter;
    }
    @Override
    public void onClick(View view) {
        adapter.activity.showWeatherPages();
    }
}

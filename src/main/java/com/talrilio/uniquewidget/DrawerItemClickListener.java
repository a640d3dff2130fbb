package com.talrilio.uniquewidget;

import com.nhaarman.listviewanimations.itemmanipulation.c.g;

class DrawerItemClickListener implements g {
    final MainActivity activity;

    DrawerItemClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    /**
     * Both callbacks route to the same selection, so either event picks the item.
     */
    @Override
    public void a(int i) {
        this.activity.onDrawerItemSelected(i);
    }

    @Override
    public void b(int i) {
        this.activity.onDrawerItemSelected(i);
    }
}

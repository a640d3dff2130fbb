/*
 * Turns both the expansion and the collapse of a drawer row into MainActivity.onDrawerItemSelected
 * for that position, so the row is selected either way.
 */
package com.talrilio.uniquewidget;

import com.nhaarman.listviewanimations.itemmanipulation.expandablelistitem.ExpandableListItemAdapter.ExpandCollapseListener;

class DrawerItemClickListener implements ExpandCollapseListener {
    final MainActivity activity;

    DrawerItemClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onItemExpanded(int i) {
        this.activity.onDrawerItemSelected(i);
    }

    @Override
    public void onItemCollapsed(int i) {
        this.activity.onDrawerItemSelected(i);
    }
}

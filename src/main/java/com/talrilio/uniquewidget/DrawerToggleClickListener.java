/*
 * Click handler for the drawer arrow that opens or closes the drawer on the start edge of the
 * given DrawerLayout.
 */
package com.talrilio.uniquewidget;

import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

class DrawerToggleClickListener implements android.view.View.OnClickListener {
    final MainActivity activity;
    private final DrawerLayout drawerLayout;

    DrawerToggleClickListener(MainActivity mainActivity, DrawerLayout drawerLayout) {
        this.activity = mainActivity;
        this.drawerLayout = drawerLayout;
    }

    @Override
    public void onClick(View view) {



        // The start edge follows layout direction: it is the left side in left-to-right locales
        // and the right side in right-to-left ones.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            drawerLayout.openDrawer(GravityCompat.START);
        }
    }
}

/*
 * Holds a drawer row's icon, title and right icon views; the adapter stores it as the row's tag
 * for reuse.
 */
package com.talrilio.uniquewidget;

import android.widget.ImageView;
import android.widget.TextView;

class DrawerRowHolder {
    final MainActivity activity;
    DrawerRowHolder(MainActivity activity_) {
        this.activity = activity_;
    }
    public ImageView icon;
    public TextView title;
    public ImageView rightIcon;
}

/*
 * Holds the title, subtitle, value and icon views of one locations row, plus the fragment it
 * belongs to.
 */
package com.talrilio.uniquewidget.weatherpages;

import android.widget.ImageView;
import android.widget.TextView;

 class ViewHolder {
     final LocationsFragment pagesFragment;
     public TextView titleView;
     public TextView subtitleView;
     public TextView valueView;
     public ImageView iconView;

     ViewHolder(LocationsFragment fragment) {
         pagesFragment = fragment;
     }
}

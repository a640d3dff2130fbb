/*
 * Holds the views of one downloaded-theme grid cell and is stored as the cell's tag, so recycled
 * cells skip view lookups.
 */
package com.talrilio.uniquewidget.store;

import android.widget.ImageView;

import com.talrilio.uniquewidget.customviews.UniqueTextView;

class DownloadedThemeViewHolder {
    public int position;

    public UniqueTextView nameText;
    public UniqueTextView statusText;

    public ImageView bgPatternImage;
    public ImageView statusImage;
    public ImageView previewImage;
}

/*
 * Caches the child views of one store grid cell as the cell's tag, so recycled cells skip view
 * lookups.
 */
package com.talrilio.uniquewidget.store;

import android.widget.ImageView;

import com.talrilio.uniquewidget.customviews.UniqueTextView;

class StoreThemeViewHolder {
    public UniqueTextView nameText;
    public UniqueTextView statusText;
    public ImageView bgPatternImage;
    public ImageView statusImage;
    public ImageView previewImage;
}

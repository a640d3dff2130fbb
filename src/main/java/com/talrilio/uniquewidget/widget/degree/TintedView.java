package com.talrilio.uniquewidget.widget.degree;

import android.graphics.Color;
import android.view.View;

import com.talrilio.uniquewidget.R;

/**
 * Holds one background ImageView's id and the color parsed from its tag.
 */
class TintedView {
    private int tagColor;
    int viewId;
    final BackgroundTinter owner;

    public TintedView(BackgroundTinter tinter, View view) {
        owner = tinter;
        viewId = view.getId();
        tagColor = parseTagColor(view);
    }

    /**
     * Resolves the tag color against the widget's configured background colors
     */
    public int resolveColor() {
        // A tag equal to one of the bgColor1..3 resources is a placeholder and is replaced by the
        // matching user color. Any other tag color is used unchanged. Resources are read on every
        // call.
        if (tagColor == owner.context.getResources().getColor(R.color.bgColor1))
            return owner.widget.getOptions().bgColor1;
        else if (tagColor == owner.context.getResources().getColor(R.color.bgColor2))
            return owner.widget.getOptions().bgColor2;
        else if (tagColor == owner.context.getResources().getColor(R.color.bgColor3))
            return owner.widget.getOptions().bgColor3;
        else
            return tagColor;
    }

    /**
     * Extract a color from a view's tag
     *
     * @param view View element during background inflation
     * @return The color parsed from a string tag, or 0
     */
    private int parseTagColor(View view) {
        // Tags that are not strings give 0. Color.parseColor throws IllegalArgumentException on a
        // malformed string.
        Object o = view.getTag();
        int color = 0;
        if (o instanceof String)
            color = Color.parseColor((String) o);
        return color;
    }
}

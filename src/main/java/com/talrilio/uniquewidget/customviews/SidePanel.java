package com.talrilio.uniquewidget.customviews;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import com.talrilio.uniquewidget.R;
import com.talrilio.uniquewidget.theme.DensityUtils;

/**
 * A panel over the side of the screen with a grid of colors. A tap on a color reports its position
 * and leaves the panel open, so several colors can be tried; reset goes back to the initial color,
 * done hides the panel. Hidden until show.
 */
public class SidePanel extends LinearLayout implements AdapterView.OnItemClickListener, View.OnClickListener {
    private final GridView grid;
    private final Button reset;
    private final Button done;
    private ColorPickerCallback callback;

    public SidePanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Clickable, so taps on the panel do not reach the views below it.
        setClickable(true);
        setBackgroundColor(0xF0263238);
        setVisibility(GONE);
        grid = new GridView(context);
        grid.setNumColumns(GridView.AUTO_FIT);
        grid.setColumnWidth(DensityUtils.dpToPx(48, context));
        grid.setOnItemClickListener(this);
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        reset = addButton(R.string.side_panel_reset);
        done = addButton(R.string.side_panel_done);
    }

    private Button addButton(int textId) {
        Button button = new Button(getContext());
        button.setText(textId);
        button.setOnClickListener(this);
        addView(button, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        return button;
    }

    /**
     * With animate set, the panel slides in from the right edge of the screen.
     */
    public void show(ListAdapter adapter, boolean animate, ColorPickerCallback callback) {
        this.callback = callback;
        grid.setAdapter(adapter);
        // The reset button shows the color it goes back to.
        ColorDrawable initial = new ColorDrawable(callback.getInitialColor());
        initial.setBounds(0, 0, DensityUtils.dpToPx(24, getContext()), DensityUtils.dpToPx(24, getContext()));
        reset.setCompoundDrawables(initial, null, null, null);
        setVisibility(VISIBLE);
        if (animate) {
            setTranslationX(getResources().getDisplayMetrics().widthPixels);
            animate().translationX(0);
        }
    }

    public void clear() {
        callback = null;
        grid.setAdapter(null);
        setVisibility(GONE);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        callback.onPaletteColorSelected(position);
    }

    @Override
    public void onClick(View v) {
        if (v == reset) {
            callback.onColorReset();
        } else {
            clear();
        }
    }
}

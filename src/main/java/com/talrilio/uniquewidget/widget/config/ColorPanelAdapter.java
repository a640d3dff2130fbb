/*
 * Base list adapter that shows one row per int in a color array and leaves to subclasses how a
 * color is drawn. getView inflates color_panel_list_item rows and keeps a ColorViewHolder in each
 * row's tag, so findViewById runs only when a row is first inflated. Recycled rows reuse the
 * stored color view.
 */
package com.talrilio.uniquewidget.widget.config;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.talrilio.uniquewidget.R;

/**
 * Adapter class for presenting a color panel
 */
public abstract class ColorPanelAdapter extends BaseAdapter{

    protected Context context;
    private LayoutInflater inflater;
    private int[] colors;


    public ColorPanelAdapter(Context context,int[] colors) {
        this.context = context;
        // The inflater is taken once from the context's system service and reused for every new
        // row.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.colors = colors;
    }

    @Override
    public int getCount() {
        return colors.length;
    }

    @Override
    public Object getItem(int position) {
        return colors[position];
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0, so rows can only be told apart by position.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ColorViewHolder holder;
        View rowView;
        View colorView;
        if (convertView == null) {
            // if it's not recycled, initialize some attributes
            rowView = inflater.inflate(R.layout.color_panel_list_item, parent, false);
            colorView = rowView.findViewById(R.id.color);
            holder = new ColorViewHolder(this);
            holder.rowView = rowView;
            holder.colorView = colorView;
            rowView.setTag(holder);
        }else {
            // A recycled row must carry the ColorViewHolder set as its tag when it was first
            // inflated; the cast relies on that.
            rowView = convertView;
            holder =(ColorViewHolder)convertView.getTag();
            colorView = holder.colorView;
        }
        // Called for new and recycled rows alike, so a reused row's previous color is always
        // overwritten.
        bindColor(colorView,colors[position]);

        return rowView;
    }

    /**
     * Assigns the color to the given view
     *
     * @param colorView View for drawing color
     * @param color the actual color
     */
    protected abstract void bindColor(View colorView, int color);
}

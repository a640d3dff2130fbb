/*
 * Supplies rows for a list of icon-set choices, where each ConfigItem becomes one row showing its
 * title and a preview bitmap from WeatherIconSetPreference.loadRainBitmap for that item's id. Rows
 * are recycled through convertView. An IconSetViewHolder kept in each view's tag means the child
 * views are looked up only when a row is first inflated.
 */
package com.talrilio.uniquewidget.settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrilio.uniquewidget.R;
import com.talrilio.uniquewidget.widget.config.ConfigItem;

import java.util.ArrayList;

public class IconSetAdapter extends BaseAdapter
{

    private Context context;
    private LayoutInflater inflater;
    private ArrayList<ConfigItem> iconSets;

    public IconSetAdapter(Context context, ArrayList<ConfigItem> iconSets)
    {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.iconSets = iconSets;
    }

    @Override
    public int getCount()
    {
        return iconSets.size();
    }

    @Override
    public Object getItem(int position)
    {
        return iconSets.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // Returns the item's own itemId rather than the position, so a row's id is the icon set's
        // id, not its index.
        return iconSets.get(position).itemId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        IconSetViewHolder holder;
        if (convertView == null)
        {
            convertView = inflater.inflate(R.layout.config_list_item, parent, false);
            holder = new IconSetViewHolder(this);
            holder.text = (TextView) convertView.findViewById(R.id.text);
            holder.icon = (ImageView) convertView.findViewById(R.id.icon);
            holder.adjustableColor = (ImageView) convertView.findViewById(R.id.adjustable_color);
            // Storing the holder is what lets the else branch recover it; a recycled row without
            // this tag would yield a null holder.
            convertView.setTag(holder);
        } else
        {
            holder = (IconSetViewHolder) convertView.getTag();
        }

        ConfigItem configItem = (ConfigItem) getItem(position);
        holder.text.setText(configItem.title);
        // Hidden on every bind, recycled rows included, so the adjustable-colour image never shows
        // in this list.
        holder.adjustableColor.setVisibility(View.GONE);
        holder.icon.setImageBitmap(WeatherIconSetPreference.loadRainBitmap(context, configItem.itemId));
        return convertView;
    }

}

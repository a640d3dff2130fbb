/*
 * List adapter for saved locations, using the host LocationsFragment for resources and the
 * activity's package name. Each row shows the city, then either a current-location label with icon
 * or the country, the temperature with a degree sign, and a condition icon looked up by name. Row
 * views are recycled through a ViewHolder kept in the view's tag, and item ids come from entry
 * hash codes.
 */
package com.talrilio.uniquewidget.weatherpages;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrilio.uniquewidget.R;

import java.util.ArrayList;

class LocationsAdapter extends com.nhaarman.listviewanimations.ArrayAdapter<LocationEntry> {

    private ArrayList<LocationEntry> locations;
    private Context context;
    final LocationsFragment host;

    public LocationsAdapter(LocationsFragment host, Context context, ArrayList locations) {
        super(locations);
        this.host = host;
        this.context = context;
        this.locations = locations;
    }

    /**
     * Ids come from getItemId, which uses each entry's hashCode, so entries with equal hash codes
     * share an id.
     */
    @Override
    public boolean hasStableIds() {
        return true;
    }

    public ArrayList<LocationEntry> getLocations() {
        return locations;
    }

    @Override
    public long getItemId(int position) {
        // Positions outside the list get id 0 instead of reaching getItem.
        return position >= 0 && position < locations.size() ? getItem(position).hashCode() : 0;
    }

    @Override
    public void swapItems(int from, int to) {
        super.swapItems(from, to);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Views are inflated only when none is recycled; the holder in the tag saves the four
        // findViewById calls on reuse.
        if (convertView == null) {
            holder = new ViewHolder(host);
            // attachToRoot is false because the list adds the row to parent itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.fragment_locations_list_row, parent, false);

            TextView cityNameTextView = (TextView) convertView.findViewById(R.id.cityName);
            TextView countryTextView = (TextView) convertView.findViewById(R.id.countryName);
            ImageView weatherStateImageView = (ImageView) convertView.findViewById(R.id.weatherState);
            TextView tempTextView = (TextView) convertView.findViewById(R.id.temperature);

            holder.titleView = cityNameTextView;
            holder.subtitleView = countryTextView;
            holder.iconView = weatherStateImageView;
            holder.valueView = tempTextView;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.titleView.setText(locations.get(position).addressInfo.getCity());

        // Both branches set text, size and drawable, since a recycled row may carry the other
        // branch's styling: 14 sp with icon for the selected entry, 18 sp without for the rest.
        if (locations.get(position).selected) {
            holder.subtitleView.setText(host.getResources().getString(R.string.currentLocation));
            holder.subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            holder.subtitleView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.current_location_icon, 0, 0, 0);
        } else {
            holder.subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            holder.subtitleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            holder.subtitleView.setText(locations.get(position).addressInfo.getCountryName());
        }


        // The temperature text is shown with the degree string appended.
        holder.valueView.setText(locations.get(position).temperature + host.getResources().getString(R.string.degree));

        // The drawable is found by the name "icons_2_" plus iconName. getIdentifier returns 0 when no
        // such drawable exists.
        int iconResId = host.getResources().getIdentifier("icons_2_" + locations.get(position).iconName, "drawable", host.getActivity().getPackageName());
        holder.iconView.setImageResource(iconResId);

        return convertView;
    }
}

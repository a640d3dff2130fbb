/*
 * Supplies the rows for the city single-choice dialog. Each row shows an AddressInfo's city name,
 * and only the first row also shows the default-location label. Row views are recycled, and a
 * CityChoiceViewHolder is stored as each view's tag.
 */
package com.talrilio.uniquewidget.settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talrilio.uniquewidget.R;
import com.talrilio.uniquewidget.weathermodule.Informations.AddressInfo;

import java.util.ArrayList;

public class CityChoiceAdapter extends BaseAdapter {
    /**
     * The list is held by reference, not copied, and index 0 is treated as the default location.
     */
    private ArrayList<AddressInfo> cities;
    private Context context;


    public CityChoiceAdapter(ArrayList<AddressInfo> cities, Context context) {
        this.cities = cities;
        this.context = context;
    }

    @Override
    public int getCount() {
        return cities.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // A row's id is simply its position in the list.
        return position;
    }

    @Override
    public View getView(int position, View oldView, ViewGroup parent) {

        CityChoiceViewHolder holder;

        // A null oldView means no recycled row is available, so one is inflated and its two text
        // views are looked up once and cached in the holder.
        if (oldView == null) {
            holder = new CityChoiceViewHolder(this);
            oldView = LayoutInflater.from(context).inflate(R.layout.city_choice_row, parent, false);
            holder.cityText = (TextView) oldView.findViewById(R.id.cityChoiceCityTextView);
            holder.defaultText = (TextView) oldView.findViewById(R.id.defaultLocationTextView);
            oldView.setTag(holder);
        } else {
            holder = (CityChoiceViewHolder) oldView.getTag();
        }

        // The label's visibility is set on every call because a recycled view may have been shown
        // for the other case.
        if (position == 0) {
            holder.cityText.setText(cities.get(position).getCity());
            holder.defaultText.setVisibility(View.VISIBLE);
        } else {
            holder.cityText.setText(cities.get(position).getCity());
            holder.defaultText.setVisibility(View.GONE);
        }

        return oldView;
    }
}

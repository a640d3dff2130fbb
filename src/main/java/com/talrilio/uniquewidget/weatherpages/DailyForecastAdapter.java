/*
 * Feeds the daily forecast rows to a list or grid, reading each value from the owning fragment's
 * forecastInfo at the moment a row is bound, so forecastInfo must be set before the list asks for
 * rows. Row i describes the day i + 1 days from today, which means today is not shown and the row
 * count equals the forecast's number of days. Row views are recycled through a
 * DailyForecastViewHolder kept in each view's tag. Every position reports the same header id, so
 * the sticky list shows one shared header.
 */
package com.talrilio.uniquewidget.weatherpages;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrilio.uniquewidget.R;
import com.talrilio.uniquewidget.settings.AppSettings;
import com.talrilio.uniquewidget.widget.degree.LocalizedDate;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class DailyForecastAdapter extends BaseAdapter implements StickyListHeadersAdapter {
    private LayoutInflater inflater;
    /**
     * Source of forecastInfo, the Activity, strings, resources and the icon helper; the adapter
     * keeps no data of its own, so notifyDataSetChanged is enough to show new forecast values.
     */
    final DailyForecastFragment fragment;

    public DailyForecastAdapter(DailyForecastFragment fragment, Context context) {
        this.fragment = fragment;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return fragment.forecastInfo.getNumberOfForecastDays();
    }

    @Override
    public Object getItem(int i) {
        // Returns the condition text for day i + 1, the same string the row shows, not a forecast
        // object.
        return fragment.forecastInfo.getNextDaysCondition(i + 1, fragment.getActivity());
    }

    @Override
    public long getItemId(int i) {
        // Positions double as ids; hasStableIds is not overridden, so ids are not relied on across
        // data changes.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        DailyForecastViewHolder holder;
        // The row is inflated and its views looked up only when no recycled view is offered; a
        // recycled view brings its holder back through getTag.
        if (convertView == null) {
            holder = new DailyForecastViewHolder(this);
            // attachToRoot is false because the list or grid attaches the returned row itself.
            convertView = inflater.inflate(R.layout.list_row_daily_forecast, parent, false);

            holder.dayOfWeekText = (TextView) convertView.findViewById(R.id.listItemDayOfWeekText);
            holder.conditionText = (TextView) convertView.findViewById(R.id.listItemConditionText);
            holder.minTemperatureText = (TextView) convertView.findViewById(R.id.listItemMinTempratureText);
            holder.maxTemperatureText = (TextView) convertView.findViewById(R.id.listItemMaxTempratureText);
            holder.weatherIcon = (ImageView) convertView.findViewById(R.id.listItemWeatherIcon);

            convertView.setTag(holder);
        } else {
            holder = (DailyForecastViewHolder) convertView.getTag();
        }

        // Adding i + 1 days uses the same one-based day offset as the forecast getters below.
        LocalizedDate day = new LocalizedDate().addDays(i + 1);
        holder.dayOfWeekText.setText(day.format(AppSettings.getDateWithWeekdayPattern(fragment.getActivity())));
        holder.conditionText.setText(fragment.forecastInfo.getNextDaysCondition(i + 1, fragment.getActivity()));
        // For i = 0 this shows tomorrow's low as returned by the forecast, followed by the degree
        // string resource.
        holder.minTemperatureText.setText(fragment.forecastInfo.getNextDaysLowTemperature(fragment.getActivity(), i + 1) + fragment.getString(R.string.degree));
        holder.maxTemperatureText.setText(fragment.forecastInfo.getNextDaysHighTemperature(fragment.getActivity(), i + 1) + fragment.getString(R.string.degree));
        String iconName = fragment.forecastInfo.getNextDaysIconName(i + 1);
        int iconColor;
        // Every row uses the same fixed icon color.
        iconColor = fragment.getResources().getColor(R.color.blue_weather_pages_icons);
        fragment.setWeatherIcon(holder.weatherIcon, iconName, iconColor);

        return convertView;
    }

    @Override
    public View getHeaderView(int i, View convertView, ViewGroup parent) {
        // A fresh header is inflated on each call; the offered convertView is not reused.
        convertView = inflater.inflate(R.layout.list_header_daily_forecast, parent, false);
        return convertView;
    }

    @Override
    public long getHeaderId(int i) {
        // The constant id puts all rows under one header.
        return 0L;
    }
}

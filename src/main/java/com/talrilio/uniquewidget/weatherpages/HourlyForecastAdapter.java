/*
 * Feeds a sticky-header list with one row per forecast hour. Every value is read from the host
 * fragment's hourlyInfo each time a row is asked for, and nothing is cached here. Each row's hour
 * text is parsed into a morning, evening or night bucket. That bucket chooses the header layout,
 * the icon color and whether the night icon variant is used. Rows reuse recycled views through a
 * HourlyViewHolder kept in the view tag, and the host fragment draws the icon.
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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class HourlyForecastAdapter extends BaseAdapter implements StickyListHeadersAdapter {

    /**
     * Supplies hourlyInfo, the activity, strings and icon drawing; hourlyInfo must be set before
     * the list asks for rows.
     */
    final HourlyForecastFragment host;
    private LayoutInflater inflater;

    public HourlyForecastAdapter(HourlyForecastFragment host, Context context) {
        this.host = host;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The count is read live from hourlyInfo, so a changed hourlyInfo shows up only after the
        // list asks again, for example after notifyDataSetChanged.
        return host.hourlyInfo.getNumberOfForecastHours();
    }

    @Override
    public Object getItem(int position) {
        return host.hourlyInfo.getNextHoursCondition(position, host.getActivity());
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view;
        HourlyViewHolder viewHolder;

        // No recycled row: inflate one and cache its child views in a holder on the tag, so reused
        // rows skip the findViewById lookups.
        if (convertView == null) {
            viewHolder = new HourlyViewHolder(this);
            view = inflater.inflate(R.layout.list_row_hourly_forecast, parent, false);

            viewHolder.timeText = (TextView) view.findViewById(R.id.listItemTimeText);
            viewHolder.conditionText = (TextView) view.findViewById(R.id.listItemConditionText);
            viewHolder.temperatureText = (TextView) view.findViewById(R.id.listItemTempratureText);
            viewHolder.weatherIcon = (ImageView) view.findViewById(R.id.listItemWeatherIcon);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (HourlyViewHolder) convertView.getTag();
        }

        viewHolder.timeText.setText(host.hourlyInfo.getNextHoursHourText(position));
        viewHolder.conditionText.setText(host.hourlyInfo.getNextHoursCondition(position, host.getActivity()));
        viewHolder.temperatureText.setText(host.hourlyInfo.getNextHourTemperature(host.getActivity(), position) + host.getString(R.string.degree));

        // night hours use the "nt_" icon variants
        String moon = "";
        // Only bucket 3 gets the prefix, so an icon name such as "rain" becomes "nt_rain" for the
        // hours 21 to 4.
        if (getHeaderId(position) == 3) {
            moon = "nt_";
        }

        host.setWeatherIcon(viewHolder.weatherIcon, moon + host.hourlyInfo.getNextHoursIconName(position), getHourColor(position));

        return view;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        // A fresh header is inflated on every call and convertView is not used; the switch
        // replaces this default for buckets 1 to 3.
        View headerView = inflater.inflate(R.layout.list_header_hourly_forecast_morning, parent, false); // fallback header
        switch ((int) getHeaderId(position)) {
            case 1:
                headerView = inflater.inflate(R.layout.list_header_hourly_forecast_morning, parent, false);
                break;
            case 2:
                headerView = inflater.inflate(R.layout.list_header_hourly_forecast_evening, parent, false);
                break;
            case 3:
                headerView = inflater.inflate(R.layout.list_header_hourly_forecast_night, parent, false);
                break;
        }

        // add title to the first header
        if ((getHeaderId(position) == getHeaderId(0)) && position < 10) {
            // The title goes only on a header in the same bucket as row 0 and within the first ten
            // rows, so a later block of that bucket, such as the next morning, gets no title.
            TextView title = (TextView) headerView.findViewById(R.id.header_title);
            title.setText(R.string.hourlyForecastTitle);
        }
        return headerView;
    }


    // 1 = morning, 2 = evening, 3 = night
    @Override
    public long getHeaderId(int position) {
        // Parses text such as "1:30 PM" with US AM/PM names. HOUR_OF_DAY then reads 13, so the
        // bucket is 2; "12:15 AM" reads 0 (bucket 3) and "12:00 PM" reads 12 (bucket 1).
        SimpleDateFormat sdf = new SimpleDateFormat("h:mm a", Locale.US);
        Calendar c = Calendar.getInstance();
        try {
            Date parsedDate = sdf.parse(host.hourlyInfo.getNextHoursHourText(position));
            c.setTime(parsedDate);
        } catch (ParseException e) {
            // If parsing fails, c keeps the current time, so the bucket follows the device's
            // current hour.
            e.printStackTrace();
        }

        // Buckets: 5 to 12 is morning, 13 to 20 is evening, and 21 to 4 is night.
        int hour = c.get(Calendar.HOUR_OF_DAY);
        if (hour >= 5 && hour <= 12)
            return 1;
        else if (hour >= 13 && hour <= 20)
            return 2;
        else
            return 3;
    }

    /**
     * Turns the row's bucket into a packed ARGB int that setWeatherIcon uses to tint the icon.
     */
    private int getHourColor(int position) {
        int color;
        switch ((int) getHeaderId(position)) {
            case 1:
                color = -347068;
                break;
            case 2:
                color = -1434013;
                break;
            case 3:
                color = -13493614;
                break;
            default:
                color = host.getResources().getColor(R.color.blue_weather_pages_icons);
                break;
        }
        return color;
    }
}

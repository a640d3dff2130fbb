/*
 * Builds a hellocharts line chart of recorded battery levels. buildChartData takes the samples
 * returned by the monitor's getSamples(0) and turns each into a point with the timestamp as x and
 * the level as y. It adds an invisible vertical line from 0 to 100 so the y scale covers the full
 * percentage range. It then labels the x axis at the quarter and three-quarter positions with a
 * weekday and a 24-hour time. With fewer than three samples it plots a three-point placeholder
 * around the current level with "?" axis labels, and the result is kept in chartData and returned.
 */
package com.talrilio.uniquewidget.battery;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;

import com.talrilio.uniquewidget.R;
import com.talrilio.uniquewidget.theme.DeviceUtils;
import com.talrilio.uniquewidget.theme.FontUtils;
import com.talrilio.uniquewidget.widget.degree.LocalizedDate;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.ValueShape;

public class BatteryChartBuilder {

    /**
     * Each sample timestamp is divided by this before becoming an x value; at 1 it leaves the
     * timestamp unchanged.
     */
    private final int sampleInterval = 1;
    /**
     * Timestamps are reduced modulo this before plotting, e.g. 1700000123 becomes 700000123, and
     * the same reduction is applied to the axis start and range below.
     */
    private final int timestampModulus = 1000000000;
    float[][] samples = new float[10][12];
    private static final ValueShape shape = ValueShape.CIRCLE;
    private LineChartData chartData;
    private Context context;
    private BatteryMonitor batteryMonitor;

    public BatteryChartBuilder(BatteryMonitor batteryMonitor, Context context) {
        this.batteryMonitor = batteryMonitor;
        this.context = context;
    }

    public LineChartData buildChartData() {
        ArrayList<LogEntry> samples = batteryMonitor.getSamples(0);
        List<Line> lines = new ArrayList<>();

        // Set up first line, the battery level samples.
        List<PointValue> values = new ArrayList<>();
        // The same three-sample threshold picks the axis labelling further down, so the two checks
        // must stay in step or labels and points will not match.
        if (samples.size() >= 3) {
            for (int i = 0; i < samples.size(); i++) {
                // The division and modulo run in integer arithmetic, and the result is only
                // widened to float when it is assigned.
                float time = (samples.get(i).time / sampleInterval) % timestampModulus;
                values.add(new PointValue(time, samples.get(i).level));
            }
        } else {
            // Too few samples: show only the current level
            values.add(new PointValue(0, 0));
            // The live level from the monitor singleton sits at x=1 between zeros at x=0 and x=2,
            // drawing a single peak.
            values.add(new PointValue(1, BatteryMonitor.getInstance(context)
                    .getLevel() / 1.0f));
            values.add(new PointValue(2, 0));
        }

        Line line = new Line(values);
        line.setColor(context.getResources().getColor(R.color.battery_green_context));
        line.setShape(shape);
        line.setCubic(false);
        line.setPointRadius(1);
        line.setFilled(true);
        line.setStrokeWidth(1);
        line.setHasLabels(false);
        line.setHasLabelsOnlyForSelected(false);
        line.setHasLines(true);
        line.setHasPoints(false);
        lines.add(line);

        // Add a dummy line to set up scale extremes
        List<PointValue> scaleline = new ArrayList<>();
        // Both points share the first value's x, so this line adds no width but forces the y range
        // to include 0 and 100.
        scaleline.add(new PointValue(values.get(0).getX(), 0));
        scaleline.add(new PointValue(values.get(0).getX(), 100));
        // An alpha of 0x00 makes the scale line fully transparent.
        line = new Line(scaleline).setColor(Color.argb(0x00, 0, 0, 0));
        lines.add(line);

        Log.e("updateChartData", "chart Line Data:");
        chartData = new LineChartData(lines);

        Axis axisX = new Axis();
        Axis axisY = new Axis().setHasLines(true);
        List<AxisValue> timeAxisValues = new ArrayList<>();

        if (samples.size() >= 3) {
            float startTime = (samples.get(0).time / sampleInterval) % timestampModulus;
            // range is the last x minus the first x, and labels go at 1/4 and 3/4 of it. For
            // example, a first x of 1000 and a last x of 5000 put labels at 2000 and 4000.
            float range = ((samples.get(samples.size() - 1).time / sampleInterval) % timestampModulus)
                    - startTime;
            // Label text comes from the sample at index size/4 (index 2 of 8), whose time need not
            // equal the label's x position when samples are unevenly spaced.
            String day1 = formatDayName(samples
                    .get(samples.size() / 4).time);
            timeAxisValues.add(new AxisValue(startTime + range / 4,
                    (day1
                            + " " + formatTime(samples
                            .get(samples.size() / 4).time))
                            .toCharArray()));

            String day2 = formatDayName(samples
                    .get((samples.size() * 3) / 4).time);
            timeAxisValues.add(new AxisValue(startTime + (range * 3) / 4,
                    (day2
                            + " " + formatTime(samples
                            .get((samples.size() * 3) / 4).time))
                            .toCharArray()));
        } else {
            // Placeholder labels at x=0 and x=1 line up with the first two placeholder points.
            timeAxisValues
                    .add(new AxisValue(0).setLabel("?".toCharArray()));
            timeAxisValues
                    .add(new AxisValue(1).setLabel("?".toCharArray()));
        }

        axisX.setValues(timeAxisValues);

        axisX.setName(context.getResources().getString(R.string.chart_time_label));
        axisY.setName(context.getResources().getString(R.string.battery_percentage));

        // Large screens keep the typeface's default text size, and all other screens are set to
        // 12.
        if (DeviceUtils.isLargeScreen()) {
            axisY.setTypeface(FontUtils.getLargeScreenTypeface(context));
            axisX.setTypeface(FontUtils.getLargeScreenTypeface(context));
        } else {
            axisY.setTypeface(FontUtils.getTypeface(context));
            axisY.setTextSize(12);
            axisX.setTypeface(FontUtils.getTypeface(context));
            axisX.setTextSize(12);
        }

        int textColor = context.getResources().getColor(
                R.color.battery_chart_text_color);

        axisX.setTextColor(textColor);
        axisY.setTextColor(textColor);

        chartData.setAxisXBottom(axisX);
        chartData.setAxisYLeft(axisY);
        return chartData;
    }

    /**
     * Treats the timestamp as seconds since the epoch and widens it to long before multiplying by
     * 1000, so the millisecond value cannot overflow int. It returns the full weekday name from
     * LocalizedDate.
     */
    private String formatDayName(int timestamp) {
        Calendar cal;
        cal = Calendar.getInstance();
        cal.setTimeInMillis((long) timestamp * 1000);
        LocalizedDate localizedCalendar = new LocalizedDate(cal.getTimeInMillis());
        return localizedCalendar.format("EEEE");
    }

    /**
     * Formats seconds since the epoch as a 24-hour H:MM time in the default time zone, e.g. 9:05.
     * Minutes below 10 get a leading zero but hours are not padded.
     */
    private String formatTime(int timestamp) {
        Calendar cal;
        cal = Calendar.getInstance();
        String timeString = "";
        cal.setTimeInMillis((long) timestamp * 1000);
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int min = cal.get(Calendar.MINUTE);

        if (min < 10) {
            timeString = hour + ":0" + min;
        } else {
            timeString = hour + ":" + min;
        }
        return timeString;
    }

}

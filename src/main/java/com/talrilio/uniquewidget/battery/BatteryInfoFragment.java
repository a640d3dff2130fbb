/*
 * Shows the battery screen: an animated percentage ring, an animated level number, a history
 * chart, and text for remaining time, time since charge, temperature, voltage, health and status.
 * onCreate gets the shared BatteryMonitor and a BatteryChartBuilder. onCreateView inflates the
 * layout into rootView, which onResume and updateTextViews both depend on. onStart rebuilds the
 * chart, and onResume restarts the animations and refreshes the text each time the fragment
 * becomes visible.
 */
package com.talrilio.uniquewidget.battery;

import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talrilio.uniquewidget.R;
import com.talrilio.uniquewidget.theme.DeviceUtils;

import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.view.LineChartView;

public class BatteryInfoFragment extends Fragment {

    //View Object of the fragment's layout file
    View rootView;

    // Our battery monitor instance prepared in onCreate
    private BatteryMonitor monitor;

    /**
     * Captured in onResume and used as the end value of the ring, hue and level animations.
     */
    private int batteryLevel;

    ObjectAnimator animator;

    private LineChartView chartView = null;
    private PercentageCircleView circleView;
    private LevelDisplayView levelView;
    private BatteryChartBuilder chartDataBuilder;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        monitor = BatteryMonitor.getInstance(getActivity().getApplicationContext());
        // The builder is created once here and reused by every updateChart call, taking the
        // activity as its resource context.
        chartDataBuilder = new BatteryChartBuilder(monitor, getActivity());
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = inflater.inflate(
                R.layout.fragment_battery_info, container, false);
        levelView = (LevelDisplayView) rootView.findViewById(R.id.level);
        // Shrinks the level text by 10% on smaller screens. The size is read back from the freshly
        // inflated view, so each inflation shrinks it only once.
        if (!DeviceUtils.isLargeScreen()) {
            levelView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    levelView.getTextSize() * 0.90f);
        }
        return rootView;
    }


    @Override
    public void onResume() {
        // getLevel refreshes the monitor's battery readings from the sticky battery broadcast
        // before returning the level.
        monitor = BatteryMonitor.getInstance(getActivity().getApplicationContext());
        batteryLevel = monitor.getLevel();

        // Views are looked up from rootView, which onCreateView has already set by the time
        // onResume runs.
        circleView = (PercentageCircleView) rootView
                .findViewById(R.id.myDrawView1);
        levelView = (LevelDisplayView) rootView.findViewById(R.id.level);
        startAnimations(batteryLevel, circleView, levelView);
        updateTextViews();

        super.onResume();
    }


    @Override
    public void onStart() {
        updateChart();
        super.onStart();
    }


    private void updateTextViews() {
        BatteryMonitor bm = monitor;

        String remaining = bm.getRemainingText();

        TextView tv = (TextView) rootView.findViewById(R.id.RemainingHour);
        tv.setText(remaining);

        // computing and setting last charge time
        String hoursText = "";
        // -1 means a plug is attached. Each call refreshes the monitor, so it is read once.
        int hoursSinceCharged = bm.getHoursSinceCharged();
        if (hoursSinceCharged == -1) {
            hoursText = getActivity().getString(R.string.charging);
        } else {
            hoursText = hoursSinceCharged+ getActivity().getString(R.string._hours_ago);
        }
        tv = (TextView) rootView.findViewById(R.id.LastCharged);
        tv.setText(hoursText);

        tv = (TextView) rootView.findViewById(R.id.Temperature);
        // The monitor supplies temperature in whole degrees (tenths divided by 10) and voltage
        // rounded to two decimals.
        tv.setText(bm.getTemperatureText() + " C");

        tv = (TextView) rootView.findViewById(R.id.Voltage);
        tv.setText(bm.getVoltageText() + " V");

        tv = (TextView) rootView.findViewById(R.id.BCondition);
        // Health and status are enums, and their label resource IDs are resolved to strings here.
        tv.setText(getResources().getString(bm.getHealth().getLabelRes()));

        tv = (TextView) rootView.findViewById(R.id.Status);
        tv.setText(getResources().getString(bm.getStatus().getLabelRes()));

        if (!remaining.equals(getResources().getString(R.string.not_enough_samples))
                && !remaining.equals(getResources().getString(R.string.too_few_patterns))) {
            String remainingString;

            remainingString = (remaining) + getActivity().getString(R.string._onbattery);
        }
    }


    private void startAnimations(int batteryLevel,
                                 PercentageCircleView circleView, LevelDisplayView levelView) {
        ObjectAnimator.ofFloat(circleView, "alpha", 0f, 1f).setDuration(3000).
                start();
        // The ring sweeps 3.6 degrees per percent, so 100% reaches a full 360 and 50% reaches 180.
        animator = ObjectAnimator.ofFloat(circleView,
                "angle", 0f, batteryLevel * 3.6f).setDuration(3000);
        animator.start();
        // flash rises to 22 and settles at 4, driving the arc's glow radius over the same 3000 ms
        // as the other animations.
        ObjectAnimator.ofFloat(circleView, "flash", 0f, 22f, 4f).setDuration(3000)
                .start();
        // Hue runs from 0 to level*146/100; for example, 50% ends at 73. PercentageCircleView uses
        // it for the arc and glow colour.
        ObjectAnimator.ofFloat(circleView, "hue", 0f,
                (batteryLevel * 146) / 100f).setDuration(
                3000).start();
        float[] hsv = new float[3];
        int color = getActivity().getResources().getColor(
                R.color.battery_green_context);
        Color.colorToHSV(color, hsv);
        // The number counts up from 0 through LevelDisplayView.setLevel, which re-renders the text
        // on each animation frame.
        ObjectAnimator.ofInt(levelView, "level", 0, batteryLevel).setDuration(
                3000).start();
    }

    /** Updates the chart with an existing chart Builder
     */
    private void updateChart() {
        LineChartData chartData;
        // The chart is found through the activity rather than rootView, so it must already be in
        // the activity's view hierarchy when onStart runs.
        chartView = (LineChartView) getActivity().findViewById(R.id.chart);
        chartView.setZoomEnabled(false);
        chartData = chartDataBuilder.buildChartData();
        if(chartData == null) {
            Log.d("BatteryInfo", "data is Null");
        }
        chartView.setLineChartData(chartData);
    }
}

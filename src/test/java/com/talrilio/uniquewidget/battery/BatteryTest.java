/*
 * Checks battery handling under Robolectric: the battery screen of MainActivity, built from a
 * sticky battery broadcast and logged samples; the alarm chain that UpdateService starts and
 * BatteryUpdateAlarmReceiver continues; and how DrainEstimator blends the slopes of falling runs.
 * Every case starts from FreshApp.reset, and timestamps count in seconds from t0.
 */
package com.talrilio.uniquewidget.battery;

import com.talrilio.uniquewidget.FreshApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.talrilio.uniquewidget.MainActivity;
import com.talrilio.uniquewidget.R;
import com.talrilio.uniquewidget.widget.update.UpdateService;

import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.view.LineChartView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class BatteryTest {
    private final Context app = RuntimeEnvironment.getApplication();
    // three days back, on a 128 s step so that a float holds each time exactly
    private final int t0 = (int) (System.currentTimeMillis() / 1000 - 3 * 86400) & ~127;

    @Before
    public void newProcess() throws Exception {
        FreshApp.reset();
    }

    /**
     * Sends a sticky ACTION_BATTERY_CHANGED the way the system does. Status is 3 (discharging)
     * when unplugged and 2 (charging) when plugged, and health 2 is good. Temperature 315 is in
     * tenths of a degree and voltage 4123 in millivolts, shown later as "31 C" and "4.12 V".
     */
    private void battery(int level, int plugged) {
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_PLUGGED, plugged).putExtra(BatteryManager.EXTRA_STATUS, plugged == 0 ? 3 : 2)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 315).putExtra(BatteryManager.EXTRA_VOLTAGE, 4123)
                .putExtra(BatteryManager.EXTRA_HEALTH, 2));
    }

    /**
     * Logs the levels step seconds apart, starting at t, and returns the time after the last one
     * so a later call can continue. For example, 80, 79, 78 from t0 with step 640 return t0 +
     * 1920.
     */
    private int log(DrainEstimator d, int t, int step, int... levels) throws Exception {
        for (int level : levels) {
            d.addLogEntry(t, level);
            t += step;
        }
        return t;
    }

    private String text(MainActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Joins the y values of the first chart line into one string, so a single assertion compares
     * the whole series.
     */
    private String levels(LineChartData data) {
        Line line = data.getLines().get(0);
        float[] y = new float[line.getValues().size()];
        for (int i = 0; i < y.length; i++) y[i] = line.getValues().get(i).getY();
        return Arrays.toString(y);
    }

    private String sampleChart() {
        return levels(new BatteryChartBuilder(BatteryMonitor.getInstance(app), app).buildChartData());
    }

    /**
     * Opens MainActivity through the go_battery intent with three logged samples and a plugged
     * battery at 57 %, then checks each text view and the chart. After unplugging, and again after
     * backdating the last charge, it checks the screen updates on resume.
     */
    @Test
    public void batteryScreenShowsLevelEstimateStatsAndChart() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("first_time_key", false).commit();
        // Three falling samples 640 s apart give a drain of 1 % per 640 s.
        log(new DrainEstimator(app), t0, 640, 80, 79, 78);
        battery(57, BatteryManager.BATTERY_PLUGGED_AC);
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, new Intent("go_battery")).setup();
        MainActivity a = c.get();
        // Advancing the paused main looper by four seconds runs the delayed posts that fill the
        // views.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals("57", text(a, R.id.level));
        // 57 × 640 s = 36480 s, which is 10 hours and 480 s.
        assertEquals("10 h 8 min", text(a, R.id.RemainingHour)); // 57 % at 1 % per 640 s
        assertEquals("Charging", text(a, R.id.LastCharged));
        assertEquals("31 C", text(a, R.id.Temperature));
        assertEquals("4.12 V", text(a, R.id.Voltage));
        assertEquals("Good", text(a, R.id.BCondition));
        assertEquals("Charging", text(a, R.id.Status));
        LineChartData chart = ((LineChartView) a.findViewById(R.id.chart)).getLineChartData();
        assertEquals("[80.0, 79.0, 78.0]", levels(chart));
        String label = new String(chart.getAxisXBottom().getValues().get(0).getLabelAsChars());
        // The first x-axis label starts with the US-locale weekday name of t0.
        assertTrue(label, label.startsWith(String.format(Locale.US, "%tA ", t0 * 1000L)));

        // Kept to check that the level text size does not change when the screen resumes.
        float size = ((TextView) a.findViewById(R.id.level)).getTextSize();
        battery(56, 0);
        c.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals("56", text(a, R.id.level));
        assertEquals(size, ((TextView) a.findViewById(R.id.level)).getTextSize(), 0);
        assertEquals("0 hours ago", text(a, R.id.LastCharged)); // the plug was seen a moment ago
        Calendar charged = Calendar.getInstance();
        charged.add(Calendar.HOUR_OF_DAY, -26);
        // setLastCharged takes a packed value of hour × 1000 + minute × 10 + weekday. For example,
        // 14:35 on a Tuesday (3) packs to 14353. Here it packs the time 26 hours back.
        BatteryMonitor.getInstance(app).setLastCharged(charged.get(Calendar.HOUR_OF_DAY) * 1000
                + charged.get(Calendar.MINUTE) * 10 + charged.get(Calendar.DAY_OF_WEEK));
        c.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals("26 hours ago", text(a, R.id.LastCharged));
        assertEquals("Discharging", text(a, R.id.Status));
    }

    /**
     * Each fired battery alarm should log the level only when it changed, and always arm exactly
     * one next alarm of type RTC for BatteryUpdateAlarmReceiver, 60 s ahead.
     */
    @Test
    public void eachAlarmRecordsAChangedLevelAndArmsTheNext() throws Exception {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // Creating the service arms the first battery alarm one minute ahead, which the loop
        // fires.
        Robolectric.buildService(UpdateService.class).create();
        for (int level : new int[]{57, 56, 56, 55}) {
            battery(level, 0);
            alarms.fireAlarm(alarms.peekNextScheduledAlarm());
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, alarms.getScheduledAlarms().size());
            ShadowAlarmManager.ScheduledAlarm next = alarms.peekNextScheduledAlarm();
            assertEquals(AlarmManager.RTC, next.type);
            // The 1000 ms tolerance absorbs the clock moving between arming the alarm and this
            // check.
            assertEquals(System.currentTimeMillis() + 60000, next.triggerAtTime, 1000);
            assertEquals(BatteryUpdateAlarmReceiver.class.getName(),
                    shadowOf(next.operation).getSavedIntent().getComponent().getClassName());
            // Both passes at 56 expect the same state, so the repeated 56 adds no sample, and too
            // few samples give no estimate yet.
            if (level == 56) {
                assertEquals("Not enough samples", BatteryMonitor.getInstance(app).getRemainingText());
                assertEquals("[0.0, 56.0, 0.0]", sampleChart());
            }
        }
        // Four alarms but three distinct levels: only the changes were logged.
        assertEquals("[57.0, 56.0, 55.0]", sampleChart());
    }

    /**
     * Feeds three falling runs with different steps and checks how their slopes are weighted.
     */
    @Test
    public void drainBlendsTheFallingRuns() throws Exception {
        DrainEstimator d = new DrainEstimator(app);
        int t = log(d, t0, 640, 80, 79, 78);
        assertEquals(1 / 640f, d.getDrainEstimate(), 1e-7f); // one run: its own slope
        // Twelve samples 256 s apart. The jump from 78 up to 90 ends the first run and starts a
        // second one.
        t = log(d, t, 256, 90, 89, 88, 87, 86, 85, 84, 83, 82, 81, 80, 79);
        // slopes 1/640 and 1/256: average 1, nearest 6, max 2, last 2 (its run has more than 11 samples)
        assertEquals((0.003125f + 10 / 256f) / 11, d.getDrainEstimate(), 1e-7f);
        // A third run at 512 s per step, again starting above the previous level.
        log(d, t, 512, 95, 94, 93);
        // slopes 1/640, 1/256, 1/512: the earlier slope nearest the last is 1/640
        assertEquals((0.0025390625f + 6 / 640f + 2 / 256f) / 9, d.getDrainEstimate(), 1e-7f);
    }

    /**
     * Runs that are too short, flat or rising must neither produce a drain nor change an existing
     * estimate.
     */
    @Test
    public void fewSamplesUnchangedLevelsAndChargingAddNoDrain() throws Exception {
        DrainEstimator d = new DrainEstimator(app);
        int t = log(d, t0, 640, 50, 50);
        assertEquals(0, d.getDrainEstimate(), 0); // fewer than 3 samples: no estimate
        // 60 follows 50 upward, so these two flat samples form a separate run.
        t = log(d, t, 640, 60, 60);
        assertEquals(0, d.getDrainEstimate(), 1e-30f); // levels that did not change: no drain, not NaN
        t = log(d, t, 640, 70, 69, 68);
        assertEquals(1 / 640f, d.getDrainEstimate(), 1e-7f); // the flat runs before it do not count
        // These rise after 68, so the last run is a charging one.
        log(d, t, 640, 69, 70, 71);
        assertEquals(1 / 640f, d.getDrainEstimate(), 1e-7f); // charging adds no drain
    }

    /**
     * A run that only rises must give an estimate of exactly zero.
     */
    @Test
    public void levelsThatOnlyRiseGiveNoDrain() throws Exception {
        DrainEstimator d = new DrainEstimator(app);
        log(d, t0, 640, 50, 51, 52);
        assertEquals(0, d.getDrainEstimate(), 0); // no falling run at all: no drain, not NaN
    }
}

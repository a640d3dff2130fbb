package com.talrilio.uniquewidget.battery;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.BatteryManager;
import android.preference.PreferenceManager;
import android.util.Log;

import com.talrilio.uniquewidget.R;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * Monitors the battery
 */
public class BatteryMonitor {

	// Monitor instance
	private static BatteryMonitor instance = null;

	// Various Key/Value Pairs saved by the client via the preferences
	private final String lastChargedKey = "lastCharged";
	private int lastCharged;
	private SharedPreferences prefs = null;
	private SharedPreferences.Editor editor = null;

	// Battery level of Battery is by default -1 ie Unknown.
	private int level = -1;
	private int plugged;

	private static long lastChargedTime = -1;

	// Object that handles the logging to file and estimation of times.
	private DrainEstimator sampleLog;

	// Various Control for battery status from Intent.
	private BatteryHealth health;
	private ChargingStatus status;
	private int temperature;
	private int fahrenheit;
	private float voltage;

	public String estimate = "";

	private Intent batteryIntent;

	// Context from which this Monitor was instantiated.
	private Context context;
	private static IntentFilter batteryFilter = new IntentFilter(
			Intent.ACTION_BATTERY_CHANGED);

	// Constructor
	private BatteryMonitor(final Context context) {
		this.context = context;
		prefs = PreferenceManager.getDefaultSharedPreferences(this.context);
		editor = prefs.edit();

		// Initialise lastCharged if it exists in preference.
		lastCharged = prefs.getInt(lastChargedKey, -1);

		sampleLog = new DrainEstimator(this.context);

		// Fetch initial battery power level via registered intent
		batteryIntent = context.registerReceiver(null, batteryFilter);
	}


	/**
	 * Lazy and unsynchronised. The first context passed is kept for the life of the process.
	 */
	public static BatteryMonitor getInstance(final Context c) {
		if (instance == null) {
			instance = new BatteryMonitor(c);
		}
		return instance;
	}

	/*
	 * Fetches the information of battery status from batteryIntent and saves
	 * the time of 'plugged in' if battery is charging.
	 */
	private void refresh() {
		// A null receiver returns the sticky ACTION_BATTERY_CHANGED intent without registering
		// anything, so there is nothing to unregister.
		batteryIntent = context.registerReceiver(null, batteryFilter);

		// get the health code and set it
		setHealth(BatteryHealth.fromCode(batteryIntent.getIntExtra(
				BatteryManager.EXTRA_HEALTH, 0)));

		// Get the battery charing status code and set the status accordingly.
		setStatus(ChargingStatus.fromCode(batteryIntent.getIntExtra(
				BatteryManager.EXTRA_STATUS, 0)));

		// set s the temperature to values fetched from battery Intent
		setTemperature(batteryIntent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10);
		// S=(C*180/100)+32 where S is reading in Fahrenheit and C is the
		// reading in Celsius
		setFahrenheit((temperature * 180 / 100) + 32);
		// Millivolts to volts, e.g. 4123 becomes 4.123; setVoltage rounds that to 4.12.
		setVoltage((float) batteryIntent.getIntExtra(
				BatteryManager.EXTRA_VOLTAGE, 0) / 1000);
		// EXTRA_SCALE is not read, so the raw level is treated as a percentage.
		setLevel(batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0));

		// find whether Code of Type of plug : AC , USB , Wireless
		plugged = batteryIntent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
		// Codes 1, 2 and 4 are AC, USB and wireless. While plugged, every refresh overwrites
		// lastCharged. The value is packed as hour*1000 + minute*10 + day of week: 14:35 on day 3
		// is 14353.
		if (plugged == BatteryManager.BATTERY_PLUGGED_AC || plugged == BatteryManager.BATTERY_PLUGGED_USB
				|| plugged == BatteryManager.BATTERY_PLUGGED_WIRELESS)
			setLastCharged(Calendar.getInstance().get(Calendar.HOUR_OF_DAY) * 1000
					+ Calendar.getInstance().get(Calendar.MINUTE) * 10
					+ Calendar.getInstance().get(Calendar.DAY_OF_WEEK));

		lastChargedTime = (int) (System.currentTimeMillis() / 1000);
	}

	public void logSample() {
		try {
			refresh();
			batteryIntent = context.registerReceiver(null, batteryFilter);

			// Make sure we don't record consecutive samples with the same
			// battery level; keeps it from recording samples while charging
			ArrayList<LogEntry> samples = getSamples(0);
			int timestamp = (int) (System.currentTimeMillis() / 1000);
			int level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);

			// Logs only when the level differs from the last entry, so identical readings, e.g.
			// while charging, add nothing.
			if (samples.size() == 0
					|| samples.get(samples.size() - 1).level != level) {
				sampleLog.addLogEntry(timestamp, level);
				Log.i("batteyr Interface",
						"adding new Sample to battery Log File");
			} else
				Log.i("batteyr Interface", "sample not added, battery same level");

		} catch (FileNotFoundException e) {
			Log.e("Battery Interface", "not able to add new sample");
			e.printStackTrace();
		}

		return;
	}

	// Save a key/value pair in Preference
	private void putPref(final String key, final int value) {
		// commit() writes synchronously.
		editor.putInt(key, value).commit();
	}

	// Return Battery Level
	public int getLevel() {
		refresh();
		return level;
	}

	private void setLevel(final int level) {
		this.level = level;
	}

	// Estimation section
	public int estimateSecondsRemaining() {
		refresh();
		// A zero rate gives float Infinity, which casts to Integer.MAX_VALUE; level 0 over rate 0
		// is NaN, which casts to 0. A negative rate gives a negative estimate.
		final float drainrate_per_second = sampleLog.getDrainEstimate();
		int pause_buffer;
		if (level < 8) {
			pause_buffer = level / 2;
		} else {
			pause_buffer = level - 5;
		}

		// Example: level 50 at 0.005 per second gives 10000 s, i.e. 2 h 46 min.
		return (int) (level / drainrate_per_second);
	}

	public int getHoursRemaining() {
		return (estimateSecondsRemaining() / 3600);
	}

	public int getMinutesRemaining() {
		// Example: 10000 - 7200 = 2800 s, which is 46 min. Each call refreshes, so the two
		// estimates can differ if the level changes in between.
		return (estimateSecondsRemaining() - (getHoursRemaining() * 3600)) / 60;
	}

	/**
	 * Subtracts two packed values, borrowing minutes from hours and hours from weekdays, with
	 * weekdays wrapping at 7. Example: 9053 (9:05, day 3) minus 22502 (22:50, day 2) gives 10150,
	 * i.e. 10 h 15 min. Spans of a week or more wrap.
	 */
	private int timeDifference(final int time1, final int time2) {
		int firstmin = time1 / 10 % 100;
		int firsthrs = time1 / 1000;

		int secondmin = time2 / 10 % 100;
		int secondhrs = time2 / 1000;

		int firstdays = time1 % 10;
		int seconddays = time2 % 10;

		final int timeDiff;

		if (firstmin >= secondmin) {
			timeDiff = (firstmin - secondmin);
		}else {
			firstmin += 60;
			firsthrs--;
			timeDiff = (firstmin - secondmin);
		}

		final int hrsDiff;
		if (firsthrs >= secondhrs) {
			hrsDiff = (firsthrs - secondhrs);
		}else {
			firsthrs += 24;
			firstdays--;
			hrsDiff = (firsthrs - secondhrs);
		}
		final int daysDiff;
		if (firstdays >= seconddays) {
			daysDiff = (firstdays - seconddays);
		} else {
			firstdays += 7;
			daysDiff = (firstdays - seconddays);
		}

		return ((daysDiff) + ((hrsDiff * 1000) + (timeDiff * 10)));
	}

	private int getTimeSinceCharged() {
		int timeSinceCharged = -1;
		if (plugged == BatteryManager.BATTERY_PLUGGED_AC
				|| plugged == BatteryManager.BATTERY_PLUGGED_USB
				|| plugged == BatteryManager.BATTERY_PLUGGED_WIRELESS) {
			// plugged holds the value from the previous refresh; refresh below runs only in the
			// unplugged branch.
			timeSinceCharged = -1; // indicate charging
		} else {
			int currentTime;
			refresh();
			currentTime = Calendar.getInstance().get(Calendar.HOUR_OF_DAY) * 1000
					+ Calendar.getInstance().get(Calendar.MINUTE) * 10
					+ Calendar.getInstance().get(Calendar.DAY_OF_WEEK);

			timeSinceCharged = timeDifference(currentTime, lastCharged);
		}

		return timeSinceCharged;
	}

	public int getHoursSinceCharged() {
		int timediff = getTimeSinceCharged();
		if (timediff >= 0) {
			// The last digit counts whole days and the thousands count hours, e.g. 10151 gives 34;
			// minutes are dropped.
			return (timediff % 10) * 24 + timediff / 1000;
		} else {
			return -1;
		}
	}

	public void setLastCharged(final int lc) {
		// Skips the preferences write when unchanged, since refresh calls this on every pass while
		// plugged.
		if (lc != lastCharged) {
			lastCharged = lc;
			putPref(lastChargedKey, lastCharged);
		}
	}

	public String getRemainingText() {
		final int hrs = getHoursRemaining();
		final int mins = getMinutesRemaining();
		String text;
		// hrs and mins are computed even when this branch discards them. The threshold of 3
		// matches BatteryChartBuilder.
		if (sampleLog.getLogCount() < 3) {
			text = context.getResources().getString(
					R.string.not_enough_samples);
		} else {
			Log.d("estimation in second", estimateSecondsRemaining() + "");
			text = hrs
					+ context.getResources().getString(R.string.Hours)
					+ mins
					+ context.getResources().getString(R.string.Minutes);
			// Also rewrites any digits inside the Hours and Minutes strings.
			text = localizeDigits(text);
		}
		return text;
	}

	private void setFahrenheit(final int fahrenheit) {
		this.fahrenheit = fahrenheit;
	}

	public String getTemperatureText() {
		refresh();

		return localizeDigits(String.valueOf(temperature));
	}

	private void setTemperature(final int temperature) {
		this.temperature = temperature;

	}

	public BatteryHealth getHealth() {
		refresh();
		return health;
	}

	private void setHealth(final BatteryHealth health) {
		this.health = health;

	}

	public String getVoltageText() {
		refresh();
		return localizeDigits(String.valueOf(voltage));
	}

	private void setVoltage(final float voltage) {
		// Rounds to two decimals: 4.123 becomes 412.3, then 412, then 4.12.
		this.voltage = (float) Math.round(voltage * 100) / 100;
		return;
	}

	public ChargingStatus getStatus() {
		refresh();
		return status;
	}

	private void setStatus(final ChargingStatus status) {
		this.status = status;
		return;
	}

	public String localizeDigits(String text) {
		final Locale locale = context.getResources().getConfiguration()
				.locale;
		// Same rule as LevelDisplayView, but the locale is read on every call here.
		final boolean matchesLanguage = locale.getDisplayLanguage().equals("\u00d9\ufffd\u00d8\u00a7\u00d8\u00b1\u00d8\u00b3\u00db\u0152");
		if (matchesLanguage) {
			text = text
					.replaceAll("1", "\u00db\u00b1")
					.replaceAll("2", "\u00db\u00b2")
					.replaceAll("3", "\u00db\u00b3")
					.replaceAll("4", "\u00db\u00b4")
					.replaceAll("5", "\u00db\u00b5")
					.replaceAll("6", "\u00db\u00b6")
					.replaceAll("7", "\u00db\u00b7")
					.replaceAll("8", "\u00db\u00b8")
					.replaceAll("9", "\u00db\u00b9")
					.replaceAll("0", "\u00db\u00b0");
		}
		return text;
	}

	public ArrayList<LogEntry> getSamples(int lenSeconds) {
		return sampleLog.getRecentEntries(lenSeconds);
	}

}

/*
 * Keeps a ring buffer of up to 1100 battery samples in memory and in two files of 4-byte ints,
 * with the next write slot stored in shared preferences. Each addLogEntry overwrites one slot,
 * writes it to both files at the same offset and recomputes the drain rate. The constructor
 * reloads the files and recomputes, so the rate survives restarts. The rate is a weighted mix of
 * least-squares slopes fitted to runs of non-rising levels.
 */
package com.talrilio.uniquewidget.battery;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedList;

public class DrainEstimator {

	private final String filePointerKey = "filePointer";
	private final String drainSlopeKey = "drainSlope";
	private final boolean enabled = false;

	/**
	 * Battery level lost per second of sample time; it keeps its previous value when fewer than
	 * three samples exist.
	 */
	private float drainRate;

	private LinkedList<LogEntry> logEntries = null;
	private int sampleCount = 0;
	private SharedPreferences prefs = null;
	private SharedPreferences.Editor editor = null;
	private Context context;

	public DrainEstimator(Context context) {
		this.context = context;
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
		editor = prefs.edit();
		logEntries = new LinkedList<LogEntry>();

		loadLogs();

		getFilePointer();

		recomputeDrain();
	}

	/**
	 * Reads paired ints until either file runs out, so once the buffer has wrapped the entries are
	 * in slot order, not time order.
	 */
	private void loadLogs() {
		RandomAccessFile file1 = openLogFile("log_time.txt");
		RandomAccessFile file2 = openLogFile("log_level.txt");
		try {
			while (file1.length() > file1.getFilePointer()
					&& file2.length() > file2.getFilePointer()) {

				int time = file1.readInt();
				int level = file2.readInt();

				Calendar cal = Calendar.getInstance();
				cal.setTimeInMillis(time * 1000);
				logEntries.add(new LogEntry(time, level));

			}

		} catch (Exception e) {
			Log.e("setLogFromFiles", "scanning problem");

		} finally {
			try {
				file1.close();
				file2.close();
			} catch (Exception e) {
			}
		}
		Log.e("setLogFromFile", "end");

	}

	/**
	 * Walks backwards from the newest slot, one before the file pointer, and prepends each entry
	 * so the result is oldest first. It stops before the first entry whose time is not above
	 * minTimestamp, or after one full lap; with 0 and positive times it returns the whole buffer
	 * in time order.
	 */
	public ArrayList<LogEntry> getRecentEntries(int minTimestamp) {
		ArrayList<LogEntry> recentEntries = new ArrayList<LogEntry>();
		if (logEntries.size() > 0) {

			// get the last pointer and scan from that point backwards
			int pointer = getFilePointer() - 1;
			if (pointer < 0) {
				pointer += 1100;
			}

			int origin = pointer;
			do {
				recentEntries.add(0, new LogEntry(logEntries.get(pointer).time,
						logEntries.get(pointer).level));
				pointer--;
				if (pointer < 0) {
					pointer += logEntries.size();
				}

				if (pointer == origin) {
					break;
				}
			} while (logEntries.get(pointer).time > minTimestamp);
		}
		return recentEntries;
	}

	private int getFilePointer() {
		return prefs.getInt(filePointerKey, 0);
	}

	/**
	 * Splits the time-ordered samples into runs in which the level never rises; a rise closes the
	 * run, and each closed run of two or more points adds one slope to allDrain.
	 */
	private void recomputeDrain() {
		// dissect the data into discharging runs

		if(logEntries.size()<3){
			return;
		}
		ArrayList<Float> allDrain = new ArrayList<Float>();
		ArrayList<Integer> x = new ArrayList<Integer>();
		ArrayList<Integer> y = new ArrayList<Integer>();

		ArrayList<LogEntry> relatedEntries = getRecentEntries(0);
		x.add(relatedEntries.get(0).time);
		y.add(relatedEntries.get(0).level);
		long Ex = x.get(0);
		long Ey = y.get(0);

		for (int trav = 1; trav < relatedEntries.size(); trav++) {

			int level = relatedEntries.get(trav).level;
			int previousLevel = relatedEntries.get(trav - 1).level;

			// if the drain is going constantly downward or constant
			if (level <= previousLevel) {

				x.add(relatedEntries.get(trav).time);
				y.add(relatedEntries.get(trav).level);

				Ex += relatedEntries.get(trav).time;
				Ey += relatedEntries.get(trav).level;

			} else {

				if (x.size() > 1) {
					float slope = computeSlope(Ex, Ey, x, y);
					allDrain.add(slope);
				}
				// reset the drainage accumulator

				x = new ArrayList<Integer>();
				y = new ArrayList<Integer>();

				x.add(relatedEntries.get(trav).time);
				y.add(relatedEntries.get(trav).level);

				Ex = x.get(x.size() - 1);
				Ey = y.get(y.size() - 1);
			}

		}

		if (x.size() > 1) {
			allDrain.add(computeSlope(Ex, Ey, x, y));
		}

		// Only the final run's times are passed, so the last-slope weight depends on how long the
		// current discharge has lasted.
		updateDrainEstimate(x, allDrain);
	}

	private void updateDrainEstimate(ArrayList<Integer> lastRunTimes, ArrayList<Float> allDrain) {

		float weightedAverage = weightedAverage(allDrain);
		float closestSlope = closestToLast(allDrain);
		float maxSlope = maxRate(allDrain);
		float lastSlope;
		if(allDrain.size()<1){
			lastSlope = 0;
		}
		else{
			lastSlope = allDrain.get(allDrain.size()-1);
		}
		if(Float.isNaN(weightedAverage)){
			weightedAverage=0;
		}
		// weights of the individual estimates in the combined rate
		int a1 = (weightedAverage)!=0?1:0;
		int a2 = (closestSlope)!=0?6:0;
		int a3 = (maxSlope)!=0?2:0;
		int a4 = (lastSlope)!=0&&lastRunTimes.size()>11?2:0;
		
		drainRate = (a1+a2+a3+a4)==0?0:(a1*weightedAverage + closestSlope*a2 + maxSlope*a3
				+lastSlope*a4)/(a1+a2+a3+a4);
		
		Log.i("drainFInal:", drainRate+" ,"+drainRate*3600);
		sampleCount = allDrain.size();
		saveFloat(drainSlopeKey, drainRate);

	}

	/**
	 * True only for positive, finite values; NaN already fails the first comparison.
	 */
	private boolean isValidRate(float val) {
		if (val > 0 && val != Float.NaN && val != Float.NEGATIVE_INFINITY
				&& val != Float.POSITIVE_INFINITY) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Weights valid rates 1, 2, 3 in list order so that later runs count more, then divides by
	 * n(n+1)/2: rates 2 and 4 give (2 + 8)/3 ≈ 3.33. With no valid rate the result is 0/0, which
	 * is NaN and is later turned into 0.
	 */
	private float weightedAverage(ArrayList<Float> allDrain) {
		sampleCount = 0;
		float total = 0;
		int count = 1;
		for(int i=0;i<allDrain.size();i++){
			if(isValidRate(allDrain.get(i))){
				total+=allDrain.get(i)*count;
				count++;
			}
		}
		float retval = total/((count-1)*count/2);
		Log.i("drain weighted:", retval+" ,"+retval*3600);
		return retval;
	}
	private float maxRate(ArrayList<Float> allDrain) {
		if(allDrain.size()<1){
			return 0;
		}
		float max = Float.MIN_VALUE;
		for (int i = 0; i < allDrain.size(); i++) {
			if(isValidRate(allDrain.get(i)) && allDrain.get(i) > max ){
				max = allDrain.get(i);
			}
		}
		return max;
	}
	/**
	 * With three or more slopes it returns the earlier valid slope nearest the last one, or 0 if
	 * none is valid; with one or two it returns the last slope unchecked.
	 */
	private float closestToLast(ArrayList<Float> allDrain) {
		if(allDrain.size()<1){
			return 0;
		}
		
		if(allDrain.size()<3){
			return allDrain.get(allDrain.size()-1);
		}
		
		float min =Float.MAX_VALUE;
		for (int i = 0; i <allDrain.size()-1; i++) {
			if(isValidRate(allDrain.get(i)) && Math.abs(allDrain.get(allDrain.size()-1)-allDrain.get(i))<Math.abs(allDrain.get(allDrain.size()-1)-min) ){
				min = allDrain.get(i);
			}
		}
		return min == Float.MAX_VALUE ? 0 : min;
	}

	private RandomAccessFile openLogFile(String filename) {
		RandomAccessFile file = null;

			try {
				file = new RandomAccessFile(context.getFilesDir() + filename,
						"rw");
			} catch (FileNotFoundException e1) {
				e1.printStackTrace();
			}
		return file;
	}

	/**
	 * Overwrites the slot at the file pointer, or appends while the buffer is still filling, and
	 * advances the pointer modulo 1100 before writing. Both ints go to byte offset pointer*4,
	 * which keeps the two files aligned; I/O errors are only logged, and the rate is still
	 * recomputed.
	 */
	public void addLogEntry(int time, int level) throws FileNotFoundException {

		int file_pointer = getFilePointer();

		// update RAM data
		if (logEntries.size() > file_pointer) {
			logEntries.add(file_pointer, new LogEntry(time, level));
			logEntries.remove(file_pointer + 1);
		} else {
			logEntries.addLast(new LogEntry(time, level));
		}

		// update file pointer (ring buffer of 1100 entries)
		saveInt(filePointerKey, (file_pointer + 1) % 1100);

		RandomAccessFile logFile1 = openLogFile("log_time.txt");
		RandomAccessFile logFile2 = openLogFile("log_level.txt");
		// go to position file_pointer * 4 bytes
		try {
			logFile1.seek(file_pointer * 4);
			logFile2.seek(file_pointer * 4);

		} catch (IOException e) {
			Log.e("updateLogFiles", "randomAcessSeekError");
			e.printStackTrace();

		}

		// write new entry
		try {
			logFile1.writeInt(logEntries.get(file_pointer).time);
			logFile2.writeInt(logEntries.get(file_pointer).level);

		} catch (IOException e) {
			Log.e("updateLogFiles", "randomAcessWriteError");
			e.printStackTrace();
		}

		// close files
		try {
			logFile1.close();
			logFile2.close();

		} catch (IOException e) {
			Log.e("updateLogFiles", "randomAcessClosingError");
			e.printStackTrace();
		}

		recomputeDrain();
	}

	/**
	 * Least-squares slope: the sum of (x - mean x)(y - mean y) divided by the sum of (x - mean
	 * x)^2. Times 0, 60, 120 with levels 80, 79, 78 give -120/7200 = -0.0167, returned as 0.0167
	 * per second.
	 */
	private float computeSlope(long Ex, long Ey, ArrayList<Integer> x,
			ArrayList<Integer> y) {
		float Ax = Ex / x.size();
		float Ay = Ey / y.size();
		float sumXX = 0;
		float sumXY = 0;

		for (int k = 0; k < x.size(); k++) {
			sumXX += (x.get(k) - Ax) * (x.get(k) - Ax);
			sumXY += (x.get(k) - Ax) * (y.get(k) - Ay);
		}

		// negate because it is decreasing
		return -1 * sumXY / sumXX;
	}

	private void saveFloat(String key, float value) {
		editor.putFloat(key, value).commit();
	}

	private void saveInt(String key, int value) {
		editor.putInt(key, value).commit();

	}

	public int getLogCount() {
		return logEntries.size();
	}

	public float getDrainEstimate() {
		return drainRate;
	}

}

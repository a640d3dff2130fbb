package com.talrilio.uniquewidget.weatherpages;

import android.content.ContentResolver;
import android.content.Context;
import android.os.Handler;
import android.provider.Settings;
import android.text.format.DateFormat;
import android.util.AttributeSet;

import com.talrilio.uniquewidget.customviews.UniqueTextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Text view that shows the time. The pattern follows the system 12/24-hour setting, and the zone
 * is set through setTimezoneString.
 */
public class DigitalClock extends UniqueTextView {

    Calendar calendar;
    SimpleDateFormat dateFormat;
    String format = "hh:mm aa";
    private String timezoneString = "GMT+0330";
    private ClockObserver settingsObserver;

    Runnable tickRunnable;
    Handler handler;
    private Context context;
    boolean detached = false;

    public DigitalClock(Context context) {
        super(context);
        init(context);
    }

    public DigitalClock(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        dateFormat = new SimpleDateFormat(format, Locale.getDefault());
        this.context = context;
        context.getResources();

        if (calendar == null) {
            calendar = Calendar.getInstance();
        }
        settingsObserver = new ClockObserver(this);

        updateFormat();

    }

    @Override
    protected void onAttachedToWindow() {
        // Reset on every attach. onDetachedFromWindow sets it back to true.
        detached = false;
        super.onAttachedToWindow();
        // Observes Settings.System and its descendant URIs while attached, so changes there,
        // including the 24-hour preference, are reported to ClockObserver.
        final ContentResolver resolver = getContext().getContentResolver();
        resolver.registerContentObserver(Settings.System.CONTENT_URI, true, settingsObserver);

        handler = new Handler();
        tickRunnable = new ClockTicker(this);
        // The first tick runs at once, not after a delay.
        tickRunnable.run();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.detached = true;
        // A tick still pending would otherwise run after a quick reattach and start a second chain.
        handler.removeCallbacks(tickRunnable);
        getContext().getContentResolver().unregisterContentObserver(settingsObserver);
    }

    private boolean get24HourMode() {
        return android.text.format.DateFormat.is24HourFormat(getContext());
    }

    /**
     * Picks "kk:mm" (hours 1-24) or "hh:mm aa" (hours 01-12 with an AM/PM marker) from the system
     * setting and applies it to dateFormat, which keeps its zone.
     */
    final void updateFormat() {
        final boolean format24Requested = get24HourMode();

        if (format24Requested) {
            format = "kk:mm";
        } else {
            format = "hh:mm aa";
        }
        dateFormat.applyPattern(format);
    }

    /**
     * Rebuilds dateFormat with the default locale. A zone set earlier is not carried over, so call
     * setTimezoneString again afterwards to keep it.
     */
    public void setFormat(String format) {
        this.format = format;
        dateFormat = new SimpleDateFormat(this.format, Locale.getDefault());
    }

    public String getTimezoneString() {
        return timezoneString;
    }

    /**
     * TimeZone.getTimeZone returns GMT for an id it cannot parse, so a malformed string shows GMT
     * time.
     */
    public void setTimezoneString(String timezoneString) {
        this.timezoneString = timezoneString;
        dateFormat.setTimeZone(TimeZone.getTimeZone(timezoneString));
    }

}

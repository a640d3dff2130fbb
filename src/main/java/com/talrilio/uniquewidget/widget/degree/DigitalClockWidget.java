/*
 * Renders a digital clock from one row of the DigitalClock table. updateStatic sends the
 * background and foreground images, and updateDynamic draws the hours and minutes as text in the
 * row's font and updates the AM/PM image. The constructor reads the row, takes the digit bitmap's
 * size from the background's bounds, and loads the typeface, font size ratio and digit colours.
 * amPmState keeps the indicator last sent, so the am and pm images are read from the database only
 * when that state changes.
 */
package com.talrilio.uniquewidget.widget.degree;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.widget.RemoteViews;

import com.talrilio.uniquewidget.R;
import com.talrilio.uniquewidget.theme.DateUtils;
import com.talrilio.uniquewidget.widget.WidgetLayout;

import java.util.Calendar;

public class DigitalClockWidget extends DatabaseWidget {
    private static final String TAG = DigitalClockWidget.class.getSimpleName();
    private Typeface typeface;
    private double fontSizeRatio;
    private int hoursColor;
    private int minutesColor;
    private AmPmState amPmState;

    public DigitalClockWidget(Context context, WidgetLayout widget) {
        this(context, widget, true);
    }

    public DigitalClockWidget(Context context, WidgetLayout widget, boolean isPrimary) {
        super(context, widget, isPrimary);
        Cursor cursor = queryRow(null);
        if (cursor.moveToFirst()) {
            decodeBounds(cursor, "bg");
            // The font column holds a file name, which is resolved against the app's files
            // directory.
            typeface = Typeface.createFromFile(context.getFilesDir() + "/" +
                    cursor.getString(cursor.getColumnIndex("font")));
            fontSizeRatio = cursor.getDouble(cursor.getColumnIndex("font_size_ratio"));
            if (hoursColor == 0)
                hoursColor = widget.getOptions().digitalClockHoursColor = cursor.getInt(cursor.getColumnIndex("hours_color"));
            if (minutesColor == 0)
                minutesColor = widget.getOptions().digitalClockMinutesColor = cursor.getInt(cursor.getColumnIndex("minutes_color"));
        }
        cursor.close();
    }

    private Bitmap drawDigits() {
        String timeZone = isPrimary ? widget.getClockTimeZone() : widget.getClock2TimeZone();
        Calendar calendar;
        if (timeZone != null)
            calendar = DateUtils.getCalendar(timeZone);
        else
            calendar = Calendar.getInstance();

        // In 12-hour mode HOUR runs from 0 to 11, and (HOUR + 11) % 12 + 1 maps 0 to 12 while
        // keeping 1 to 11, so 00:15 shows 12.
        int hour = is24Hour() ? calendar.get(Calendar.HOUR_OF_DAY) : (calendar.get(Calendar.HOUR) + 11) % 12 + 1;
        int minute = calendar.get(Calendar.MINUTE);

        // Both parts are padded to two digits, so 7:05 gives "07" and "05".
        String hStr = (hour < 10 ? "0" : "") + hour;
        String mStr = (minute < 10 ? "0" : "") + minute;

        Bitmap hoursBitmap = renderText(hStr, hoursColor);
        Bitmap minutesBitmap = renderText(mStr, minutesColor);

        Paint p = new Paint();
        Bitmap btm = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(btm);
        // Hours fill the left half and minutes the right half; each half is rendered at half the
        // width.
        c.drawBitmap(hoursBitmap, 0, 0, p);
        c.drawBitmap(minutesBitmap, width / 2, 0, p);

        return btm;
    }

    private boolean is24Hour() {
        return widget.getOptions().digitalClockFormat == ClockFormat._24H.ordinal();
    }

    private Bitmap renderText(String text, int color) {
        Paint p = new Paint();
        p.setAntiAlias(true);
        p.setTypeface(typeface);
        p.setStyle(Paint.Style.FILL);
        p.setColor(color);
        // Text size follows the bitmap height: a height of 200 with ratio 1.0 gives 160 px text.
        p.setTextSize((float) (height * 0.8 * fontSizeRatio));
        p.setTextAlign(Paint.Align.CENTER);

        String sample = "88";
        Rect rect = new Rect();
        // Measuring "88" rather than the actual text gives every digit pair the same baseline.
        // With a height of 200 and a sample height of 120, the baseline is (120 + 200) / 2 = 160,
        // which leaves 40 px above and below the glyphs.
        p.getTextBounds(sample, 0, sample.length(), rect);

        int width = this.width / 2;
        Bitmap btm = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(btm);
        c.drawText(text, width / 2, (rect.height() + height) / 2, p);
        return btm;
    }

    @Override
    protected long getRowId() {
        return isPrimary ? widget.getOptions().clockDigitalId : widget.getOptions().clockDigital2Id;
    }

    @Override
    protected String getTableName() {
        return "DigitalClock";
    }

    @Override
    protected int getSampleScale() {
        return 1;
    }

    @Override
    public void updateStatic(RemoteViews views) {
        // null matches no AmPmState, so the next updateDynamic sends the indicator again.
        amPmState = null;
        Cursor cur = queryRow(new String[]{"bg", "fg"});
        if (cur.moveToFirst()) {
            views.setImageViewBitmap(isPrimary ? R.id.clock_bg : R.id.clock_bg2, decodeBitmap(cur, "bg"));
            views.setImageViewBitmap(isPrimary ? R.id.clock_fg : R.id.clock_fg2, decodeBitmap(cur, "fg"));
        }
        cur.close();
    }

    @Override
    public void updateDynamic(RemoteViews views) {
        views.setImageViewBitmap(isPrimary
                ? R.id.clock_digits : R.id.clock_digits2, drawDigits());
        updateAmPmIndicator(views);
    }

    private void updateAmPmIndicator(RemoteViews views) {
        // An image is sent only when the state changes; 24-hour mode sends null once to clear the
        // indicator.
        if (is24Hour()) {
            if (amPmState != AmPmState.NONE) {
                amPmState = AmPmState.NONE;
                showAmPm(views, null);
            }
        } else {
            int calendarAmPm = getAmPmIndex();
            if (amPmState != AmPmState.AM && calendarAmPm == Calendar.AM) {
                amPmState = AmPmState.AM;
                showAmPm(views, loadBitmap("am"));
            } else if (amPmState != AmPmState.PM && calendarAmPm == Calendar.PM) {
                amPmState = AmPmState.PM;
                showAmPm(views, loadBitmap("pm"));
            }
        }
    }

    private void showAmPm(RemoteViews views, Bitmap bitmap) {
        views.setImageViewBitmap(isPrimary ? R.id.clock_am_pm : R.id.clock_am_pm2, bitmap);
    }

    /**
     * Reads AM_PM from the calendar in this clock's time zone.
     */
    private int getAmPmIndex() {
        String timeZone = isPrimary ? widget.getClockTimeZone() : widget.getClock2TimeZone();
        Calendar calendar = DateUtils.getCalendar(timeZone);
        return calendar.get(Calendar.AM_PM);
    }
}

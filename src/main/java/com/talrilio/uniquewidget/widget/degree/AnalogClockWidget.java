/*
 * Renders an analog clock from one row of the AnalogClock table. updateStatic sends the dial
 * image, and updateDynamic draws the hour, minute and optional second hands onto a fresh
 * transparent bitmap the size of the dial. The constructor reads the row chosen by getRowId, takes
 * the canvas size from the dial's bounds and keeps the hand images as drawables. isPrimary chooses
 * the first or second clock's row id, time zone and view ids, so two instances can drive the two
 * clocks of one layout.
 */
package com.talrilio.uniquewidget.widget.degree;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.widget.RemoteViews;

import com.talrilio.uniquewidget.R;
import com.talrilio.uniquewidget.theme.DateUtils;
import com.talrilio.uniquewidget.widget.WidgetLayout;

import java.util.Calendar;

public class AnalogClockWidget extends DatabaseWidget {
    private Drawable hourHand;
    private Drawable minuteHand;
    private Drawable secondHand;

    public AnalogClockWidget(Context context, WidgetLayout widget) {
        this(context, widget, true);
    }

    public AnalogClockWidget(Context context, WidgetLayout widget, boolean isPrimary) {
        super(context, widget, isPrimary);
        // If the row is missing, the hands stay null and width and height stay zero.
        Cursor cursor = queryRow(null);
        if (cursor.moveToFirst()) {
            decodeBounds(cursor, "dial");
            hourHand = toDrawable(cursor, "hour");
            minuteHand = toDrawable(cursor, "min");

            // The second-hand image is decoded only when this option is on, and drawHands checks
            // the same option before drawing it.
            if (widget.getOptions().analogClockHasSecondHand)
                secondHand = toDrawable(cursor, "sec");
        }
        cursor.close();
    }

    private Bitmap drawHands(String timeZone) {
        Calendar calendar;
        if (timeZone != null)
            calendar = DateUtils.getCalendar(timeZone);
        else
            calendar = Calendar.getInstance();

        // Adding the fraction of the next unit makes the hands move between marks. At 3:30:00,
        // minute is 30.0 and hour is 3.5, so the hour hand turns 105 degrees and the minute hand
        // 180. HOUR_OF_DAY runs to 23, so afternoon angles go past 360, which draws the same as
        // the angle minus 360.
        float minute = calendar.get(Calendar.MINUTE) + ((float) calendar.get(Calendar.SECOND) / 60);
        float hour = calendar.get(Calendar.HOUR_OF_DAY) + (minute / 60);

        Bitmap btm = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(btm);
        int x = width / 2;
        int y = height / 2;

        // Each rotation sits inside save/restore so that it does not carry over to the next hand.
        c.save();
        c.rotate((hour / 12) * 360, x, y);
        // draw hour hand
        int hWidth = hourHand.getIntrinsicWidth();
        int hHeight = hourHand.getIntrinsicHeight();
        // Each hand is centred on the bitmap centre at its intrinsic size, so a hand image turns
        // about its own centre.
        hourHand.setBounds(x - hWidth / 2, y - hHeight / 2, x + hWidth / 2, y + hHeight / 2);
        hourHand.draw(c);
        c.restore();

        c.save();
        c.rotate((minute / 60) * 360, x, y);
        // draw minute hand
        int mWidth = minuteHand.getIntrinsicWidth();
        int mHeight = minuteHand.getIntrinsicHeight();
        minuteHand.setBounds(x - mWidth / 2, y - mHeight / 2, x + mWidth / 2, y + mHeight / 2);
        minuteHand.draw(c);
        c.restore();

        if (widget.getOptions().analogClockHasSecondHand) {
            c.save();
            // Only whole seconds are used, so the second hand steps 6 degrees at a time.
            c.rotate((calendar.get(Calendar.SECOND) / 60.0f) * 360, x, y);
            //draw second hand
            int sWidth = secondHand.getIntrinsicWidth();
            int sHeight = secondHand.getIntrinsicHeight();
            secondHand.setBounds(x - sWidth / 2, y - sHeight / 2, x + sWidth / 2, y + sHeight / 2);
            secondHand.draw(c);
            c.restore();
        }

        return btm;
    }

    @Override
    protected long getRowId() {
        return isPrimary ? widget.getOptions().clockAnalogId : widget.getOptions().clockAnalog2Id;
    }

    @Override
    protected String getTableName() {
        return "AnalogClock";
    }

    @Override
    protected int getSampleScale() {
        return 1;
    }

    @Override
    public void updateStatic(RemoteViews views) {
        views.setImageViewBitmap(isPrimary ? R.id.clock_dial : R.id.clock2_dial, loadBitmap("dial"));
    }

    @Override
    public void updateDynamic(RemoteViews views) {
        if (isPrimary)
            views.setImageViewBitmap(R.id.clock_hands, drawHands(widget.getClockTimeZone()));
        else
            views.setImageViewBitmap(R.id.clock2_hands, drawHands(widget.getClock2TimeZone()));
    }
}

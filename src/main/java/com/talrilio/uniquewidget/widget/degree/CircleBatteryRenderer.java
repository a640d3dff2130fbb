/*
 * setLevel draws a 500 by 500 px circular battery icon: a solid disc in the battery colour,
 * crossed by a ring whose filled share is cut out as transparent.
 */
package com.talrilio.uniquewidget.widget.degree;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

import com.talrilio.uniquewidget.theme.ColorUtils;
import com.talrilio.uniquewidget.widget.WidgetLayout;

/**
 * Battery Level Draw part
 * <p>
 * widget_battery_capasity is TextView for battery level
 */

public class CircleBatteryRenderer extends BatteryRenderer {

    public CircleBatteryRenderer(Context context, WidgetLayout widget) {
        super(context, widget);
    }

    public void setLevel(int level) {
        super.setLevel(level);

        // Circle battery
        this.icon = Bitmap.createBitmap(500, 500, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(icon);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0, 0, 500, 500);
        paint.setColor(widget.getBatteryColor());
        // Draw outer circle
        paint.setStyle(Paint.Style.FILL);
        canvas.drawOval(rectF, paint);

        rectF = new RectF(50, 50, 450, 450);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(15);
        // Draw the unfilled part of the ring
        paint.setColor(ColorUtils.shade(widget.getBatteryColor(), 30));
        // Arc angles start at 3 o'clock and run clockwise, so -90 is the top. The shaded arc
        // covers the unfilled share; at level 25 it starts at 0 degrees and sweeps 270 back to the
        // top.
        canvas.drawArc(rectF, (360 * 1.0f) * level / 100 - 90,
                360 - (360 * 1.0f) * level / 100, false, paint);
        // Clear the filled part of the ring
        paint.setColor(Color.TRANSPARENT);
        // CLEAR erases pixels along the filled arc, which runs from the top through level percent
        // of 360 degrees, so that part of the ring shows as a gap in the disc.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        canvas.drawArc(rectF, -90, (360 * 1.0f) * level / 100, false, paint);
    }
}

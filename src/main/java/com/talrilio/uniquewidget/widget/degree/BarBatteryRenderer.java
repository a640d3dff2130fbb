/*
 * Draws a 498 by 270 px bar battery icon each time setLevel is called, with a fill that grows with
 * the level.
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

import com.talrilio.uniquewidget.widget.WidgetLayout;

/**
 * Battery Level Draw part
 * <p>
 * widget_battery_capasity is TextView for battery level
 */

public class BarBatteryRenderer extends BatteryRenderer {

    public BarBatteryRenderer(Context context, WidgetLayout widget) {
        super(context, widget);
    }

    public void setLevel(int level) {
        super.setLevel(level);
        // battery
        this.icon = Bitmap.createBitmap(498, 270, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(icon);
        Paint paint = new Paint();
        paint.setAntiAlias(true);

        paint.setStyle(Paint.Style.FILL);

        // Draws a solid rounded body, then CLEAR mode punches a transparent interior inside a 36
        // px border.
        RectF rectF = new RectF(0, 0, 450, 270);
        paint.setColor(widget.getBatteryColor());
        canvas.drawRoundRect(rectF, 24, 24, paint);

        rectF = new RectF(36, 36, 414, 234);
        paint.setColor(Color.TRANSPARENT);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        canvas.drawRect(rectF, paint);

        // The fill starts 15 px inside the hole and spans at most 348 px. Level 50 puts its right
        // edge at 174 + 51 = 225, and level 100 puts it at 399.
        rectF = new RectF(51, 51, 348 * (level / 100.0f) + 51, 219);
        paint.setColor(widget.getBatteryColor());
        paint.setXfermode(null);
        canvas.drawRect(rectF, paint);

        // This is the terminal nub to the right of the body; the two small squares fill in its
        // rounded left corners where it meets the body.
        rectF = new RectF(450, 87, 498, 87 + 96);
        canvas.drawRoundRect(rectF, 12, 12, paint);

        canvas.drawRect(450, 87, 462, 99, paint);
        canvas.drawRect(450, 171, 462, 183, paint);
    }
}

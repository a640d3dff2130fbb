/*
 * Draws a circular progress ring: a faint full circle behind a thicker arc whose sweep, glow
 * radius and colour hue come from the angle, flash and hue fields. BatteryInfoFragment animates
 * these by property name through ObjectAnimator, so the setter names must match those strings.
 * Only setAngle calls invalidate, so a hue or flash change appears at the next redraw that an
 * angle update triggers.
 */
package com.talrilio.uniquewidget.battery;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.talrilio.uniquewidget.R;

public class PercentageCircleView extends FrameLayout {

    private float angle = 0f;
    /**
     * The field is static, so every instance shares one Paint, which each constructor replaces and
     * onDraw reconfigures on every frame.
     */
    private static Paint paint;
    private float flash = 0f;
    private float hue = 255;
    private float saturation = 1;
    private Path path;

    public PercentageCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public PercentageCircleView(Context context) {
        super(context);
        initPaint();
    }

    public void setHue(float hue) {
        this.hue = hue;
    }

    public float getHue() {
        return hue;
    }

    public void setSaturation(float saturation) {
        this.saturation = saturation;
    }

    public float getSaturation() {
        return saturation;
    }

    /**
     * This is the only setter that requests a redraw, so the angle animation drives every frame.
     */
    public void setAngle(float angle) {
        this.angle = angle;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public float getAngle() {
        return 0;
    }

    public void setFlash(float flash) {
        this.flash = flash;
    }

    public float getFlash() {
        return flash;
    }

    private void initPaint() {
        paint = new Paint();
        paint.setColor(Color.argb(0xff, 0x99, 0, 0));
        paint.setStrokeWidth(10);
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStyle(Paint.Style.STROKE);

        paint.setShadowLayer(7, 0, 0, Color.WHITE);
        // ViewGroups skip onDraw by default, so without this the ring would never be drawn.
        setWillNotDraw(false);
        path = new Path();
        flash = 0f;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The radius is half the height minus a twelfth of it; for example, a height of 240 gives
        // 120 - 20 = 100. The square is centred in the view.
        int size = getHeight() / 2 - getHeight() / 12;
        RectF rectf = new RectF(getWidth() / 2 - size, getHeight() / 2 - size, getWidth() / 2 + size, getHeight() / 2 + size);

        paint.setColor(Color.WHITE);

        paint.setColor(Color.BLACK);
        paint.setAlpha(50);

        // A 360-degree sweep with useCenter true fills the background circle in black at alpha 50.
        canvas.drawArc(rectf, 0, 360, true, paint);

        // Draw the arc!
        paint.setAlpha(100);
        paint.setStrokeWidth(20);

        paint.setColor(getResources().getColor(R.color.battery_green_context));
        // The glow radius follows flash, and a radius of 0 removes the shadow layer.
        paint.setShadowLayer(flash, 0, 0, Color.HSVToColor(new float[]{hue,
                0.64606744f, 0.69803923f}));

        path.reset();
        // The arc starts at 0 degrees, the 3 o'clock position, and sweeps clockwise by angle, e.g.
        // 180 for half a ring.
        path.addArc(rectf, 0, angle);
        // This colour replaces the green set above, so the stroke takes the animated hue with
        // fixed saturation and value.
        paint.setColor(Color.HSVToColor(new float[]{hue, 0.64606744f, 0.69803923f}));
        canvas.drawPath(path, paint);
    }

}

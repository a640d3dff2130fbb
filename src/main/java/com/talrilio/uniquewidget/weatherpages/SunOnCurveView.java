/*
 * View that draws the sun's path as a half-ellipse above a horizon line and moves a sun bitmap
 * along it. onSizeChanged derives the arc bounds, radii and line ends from the width; onDraw then
 * advances the angle one degree per draw from -1 up to maxAngle, filling only the swept part of
 * the arc. Night mode draws just the outline and the line.
 */
package com.talrilio.uniquewidget.weatherpages;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.talrilio.uniquewidget.R;

public class SunOnCurveView extends View{
    private Paint fillPaint = new Paint();

    private Paint bitmapPaint = new Paint();
    private Paint strokePaint = new Paint();
    private Paint backgroundPaint = new Paint();
    private int left = 35;
    private int top = 18;
    private int right = 255;
    private int bottom = 150;
    private RectF arcBounds;
    private int innerWidth;
    private int angle = -1;
    private int maxAngle;
    private int sunX;
    private int sunY;
    private int sunWidth;
    private int sunHeight;
    private int arcRadiusY;
    private int arcRadiusX;
    private int lineStartY;
    private int lineStartX;
    private int lineEndX;
    private int lineEndY;
    private Bitmap sunBitmap = BitmapFactory.decodeResource(getResources(),
            R.drawable.sun_movement);

    private int viewWidth = 0;
    private int viewHeight = 0;
    private boolean nightMode = false;
    private String untilSunriseText = "00:00 Until Sunrise";

    public SunOnCurveView(Context context) {
        super(context);
        initPaints();
    }

    public SunOnCurveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public SunOnCurveView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaints();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Example for w = 400: left 40, right 360, top 20, bottom 160, so the bounds are 320 by
        // 140, arcRadiusX 160, arcRadiusY 70, and the line sits at y 90 from x 20 to 380.
        left = (int) (w * 0.1f);

        right = w - left;

        top = (int) (w * 0.1f) / 2;
        bottom = (int) ((right - left) * 0.5f);

        innerWidth = right - left;
        arcBounds = new RectF(left, top, right, bottom);

        // sunX and sunY place the bitmap's top-left so its center sits at the center of the arc
        // bounds.
        sunX = (right + left) / 2 -  sunWidth/2;
        sunY = bottom / 2 + top / 2 - sunHeight/2;
        arcRadiusX = (right - left) / 2;
        arcRadiusY = bottom / 2 - top / 2;

        viewWidth = right - left;
        viewHeight = bottom - top;

        lineStartX = left / 2;
        lineStartY = bottom / 2 + top / 2;
        lineEndX = w - left / 2;
        lineEndY = bottom / 2 + top / 2;
    }

    private void initPaints() {
        this.setWillNotDraw(false);


        // sunBitmap is a field initializer, so it is decoded before this runs; onSizeChanged
        // relies on these sizes.
        sunWidth = sunBitmap.getWidth();
        sunHeight = sunBitmap.getHeight();

        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.rgb(255, 255, 255));

        strokePaint.setStrokeWidth(2);

        fillPaint.setAntiAlias(true);

        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setStrokeWidth(1);

        fillPaint.setColor(Color.argb(100, 248, 168, 2));

        backgroundPaint.setColor(getResources().getColor(R.color.navy));
        backgroundPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);


        if (!nightMode) {
            // Start 180 with sweep 180 covers the upper half, and useCenter true fills it as a
            // sector.
            canvas.drawArc(arcBounds, 180, 180, true, fillPaint);
            // sun position on the arc for the current angle
            int endY = (int) ((float) -arcRadiusY * (float) Math.sin(Math.toRadians(180 - angle)) + sunY);
            // At angle 0 the sun's center is on the arc's left end, at 90 on its top, at 180 on
            // its right end; angle 90 gives endX = sunX and endY = sunY - arcRadiusY.
            int endX = (int) ((float) arcRadiusX * (float) Math.cos(Math.toRadians(180 - angle)) + sunX);

            // Covering from the sun's center rightward with the background color leaves only the
            // swept fill visible; the outline and line are drawn afterwards so they stay on top.
            canvas.drawRect(endX+sunWidth/2,top,right,bottom,backgroundPaint);

            canvas.drawArc(arcBounds, 180, 180, false, strokePaint);
            canvas.drawLine(lineStartX, lineStartY, lineEndX, lineEndY, strokePaint);

            canvas.drawBitmap(sunBitmap,endX, endY,bitmapPaint);


            // With angle at maxAngle - 1 this frame still requests another, and the increment
            // below makes that last frame draw at maxAngle.
            if (angle < maxAngle) {
                invalidate();
            }
        } else {
            canvas.drawArc(arcBounds, 180, 180, false, strokePaint);
            canvas.drawLine(lineStartX, lineStartY, lineEndX, lineEndY, strokePaint);

        }
        // The night branch never invalidates, so there the angle moves only when something else
        // redraws the view.
        if (angle < maxAngle) {
            angle++;
        }

    }

    public int getMaxAngle() {
        return maxAngle;
    }

    public void setMaxAngle(int maxAngle) {
        this.maxAngle = maxAngle;
    }

    public int getAngle() {
        return angle;
    }

    public void setAngle(int angle) {
        this.angle = angle;
    }

    public void setNightMode(boolean nighMode) {
        this.nightMode = nighMode;
    }

    public String getUntilSunriseText() {
        return untilSunriseText;
    }

    public void setUntilSunriseText(String untilSunRiseText) {
        this.untilSunriseText = untilSunRiseText;
    }

    public int getViewWidth() {
        return viewWidth;
    }

    public int getViewHeight() {
        return viewHeight;
    }

    public int getLine_x0() {
        return lineStartX;
    }

    public int getLine_x1() {
        return lineEndX;
    }

    public int getInnerWidth() {
        return innerWidth;
    }
}

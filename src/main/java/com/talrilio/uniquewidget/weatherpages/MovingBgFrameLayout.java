/*
 * Layout that paints a bitmap scrolling rightward in an endless loop behind its children. Each
 * onDraw draws the bitmap with wrap-around copies, advances offsetX and posts MovingBgRunnable
 * after 30 ms, whose invalidate triggers the next onDraw, so frames keep coming while the view is
 * drawn.
 */
package com.talrilio.uniquewidget.weatherpages;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.RelativeLayout;

public class MovingBgFrameLayout extends RelativeLayout {

    private static final String TAG = MovingBgFrameLayout.class.getSimpleName();

    private int imageId = 0;
    Paint paint = new Paint();
    float offsetX = 0;
    Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
            imageId);
    Handler handler = new Handler();
    Runnable frameRunnable = new MovingBgRunnable(this);

    public MovingBgFrameLayout() {
        super(null);
    }

    public MovingBgFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // ViewGroups skip onDraw unless this is cleared; the one- and two-argument constructors
        // chain here.
        setWillNotDraw(false);
    }

    public MovingBgFrameLayout(Context context) {
        this(context, null);
    }

    public MovingBgFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A null bitmap skips drawing, but the next frame is still posted.
        if (bitmap != null && canvas != null) {
            // Example: view 500 px, bitmap 400 px, offsetX 50: the left copy at -350 fills 0-50,
            // the main one 50-450, and the right copy at 450 covers the rest.
            if (offsetX > 0) {
                canvas.drawBitmap(bitmap, offsetX - bitmap.getWidth(), 0, null);
            }

            canvas.drawBitmap(bitmap, offsetX, 0, null);

            if ((offsetX + bitmap.getWidth() < getWidth())) {
                canvas.drawBitmap(bitmap, offsetX + bitmap.getWidth(), 0, null);
            }

            // At 0.3 px every 30 ms this is about 10 px/s. For a 400 px bitmap, floor(offsetX)
            // reaches 400 after 1334 frames and wraps to 0, as it does at once when a narrower
            // bitmap is set while offsetX is already past its width.
            offsetX += 0.3F;
            if (Math.floor(offsetX) >= bitmap.getWidth()) {
                offsetX = 0;
            }
        }
        handler.postDelayed(frameRunnable, 30);
    }


    public int getImageId() {
        return imageId;
    }

    public void setImageId(int imageId) {
        // Stores the id only; the bitmap is decoded by setImageById.
        this.imageId = imageId;
    }

    public void setImageById(int imageId) {
        long time = System.currentTimeMillis();
        this.imageId = imageId;
        // Decoding runs on the calling thread; the elapsed time is logged.
        bitmap = BitmapFactory.decodeResource(getResources(),
                this.imageId);
        Log.i(TAG, "Moving BG image set time is " + (System.currentTimeMillis() - time) + " ms");
    }

    public void setImageByBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}

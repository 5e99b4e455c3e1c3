/*
 * Draws a countdown as a ring arc with an m:ss label in the middle. start() creates a
 * CountDownTimer whose callbacks write the shared left field and call invalidate(). onDraw turns
 * left over total into the arc's sweep. The timer is a field so that a later start() or detaching
 * the view can cancel it.
 */
package com.pridatra.sharebike.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that empties as a countdown runs, with the seconds left in its middle.
 */
public class CountDownProgress extends View {
    /**
     * The Paint and the oval are reused on every draw instead of being allocated inside onDraw.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private CountDownTimer timer;
    private int total;
    private int left;

    public CountDownProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Counts down from the given seconds; a running countdown is replaced. */
    public void start(int seconds) {
        if (timer != null) {
            timer.cancel();
        }
        // Clamped to at least 1 so the sweep's division never has a zero divisor; with seconds 0
        // the ring starts empty.
        total = Math.max(seconds, 1);
        left = seconds;
        invalidate();
        timer = new CountDownTimer(seconds * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division floors, so 59,999 ms left shows as 59.
                left = (int) (millisUntilFinished / 1000);
                invalidate();
            }

            @Override
            public void onFinish() {
                left = 0;
                invalidate();
            }
        };
        timer.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Without this the timer keeps ticking and invalidating a view that is no longer attached.
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is a tenth of the width, and the oval is inset by a full stroke on each side
        // so the stroke, centred on the oval's edge, stays inside the view. For 200 px the stroke
        // is 20 and the oval runs from 20 to 180.
        float stroke = getWidth() / 10f;
        oval.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.parseColor("#1BA760"));
        // Starts at 12 o'clock (-90°) and sweeps clockwise in proportion to the time left: 45 of
        // 90 seconds gives 180°.
        canvas.drawArc(oval, -90, 360f * left / Math.max(total, 1), false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#333333"));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(getHeight() / 4f);
        // Minutes, then seconds padded to two digits, so 125 seconds reads "2:05". The baseline
        // sits a third of the text size below the centre, which roughly centres the digits
        // vertically.
        canvas.drawText(left / 60 + ":" + String.format("%02d", left % 60), getWidth() / 2f, getHeight() / 2f + paint.getTextSize() / 3, paint);
    }
}

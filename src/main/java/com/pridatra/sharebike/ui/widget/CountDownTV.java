/*
 * A TextView that counts down in whole seconds, showing the seconds left with an S suffix and
 * staying disabled while counting. When the count ends it shows the end text from XML, re-enables
 * itself and calls an optional listener. start replaces any running timer, and stop ends early
 * through the same onFinish path. timer doubles as the counting flag, so every path that ends a
 * count clears it.
 */
package com.pridatra.sharebike.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.pridatra.sharebike.R;

public class CountDownTV extends TextView {


    private MyCount timer = null;
    private int second = 60;
    private String endString = "";

    /**
     * This constructor skips initView, so no background, text colour or gravity is applied and
     * endString keeps its field default.
     */
    public CountDownTV(Context context) {
        super(context);
    }

    public CountDownTV(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public CountDownTV(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private CountListener listener;

    public void setListener(CountListener listener) {
        this.listener = listener;
    }


    void initView(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CountDownTV);
        second = typedArray.getInt(R.styleable.CountDownTV_count_second, 60);
        // Null when the attribute is absent; setText then shows empty text at the end of the
        // count.
        endString = typedArray.getString(R.styleable.CountDownTV_count_end_text);
        typedArray.recycle();
        this.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_count_tv_selector));
        this.setTextColor(ContextCompat.getColor(context, R.color.enable_color));
        this.setGravity(Gravity.CENTER);
    }


    public void start(int second) {

        // Cancelling first keeps two timers from both updating the text and both calling onFinish.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        /**
         * 构造CountDownTimer对象
         * 第一个参数表示总时间,第二个参数表示计时的时间间隔
         */
        timer = new MyCount(second * 1000, 1000);
        timer.start();
        // A disabled view takes no clicks until onFinish re-enables it.
        this.setEnabled(false);
    }


    /** True from start until the countdown finishes. */
    public boolean isCounting() {
        return timer != null;
    }

    /**
     * 设定倒计结束
     */
    public void stop() {

        // Calls onFinish directly, which cancels the live timer and runs the end steps, listener
        // included. Does nothing when not counting.
        if (timer != null) {
            timer.onFinish();
        }
    }

    /**
     * 继承CountDownTimer
     * 重写其中的onTick方法和onFinish方法
     */

    private class MyCount extends CountDownTimer {
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 59400 ms left shows 59S.
            CountDownTV.this.setText(millisUntilFinished / 1000 + "S");

        }

        @Override
        public void onFinish() {
            // cancel is needed for stop, where the timer is still running; clearing timer makes
            // isCounting false.
            timer.cancel();
            timer = null;
            CountDownTV.this.setText(endString);
            CountDownTV.this.setEnabled(true);
            if (listener != null) {
                listener.onFinishListener();
            }


        }

    }

    public interface CountListener {
        void onFinishListener();
    }
}

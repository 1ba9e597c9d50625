package com.ah.dolphintv.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

/**
 * Count-down overlay (for example 3-2-1 before going live). Each number pops in with a scale and
 * fade animation; the view hides itself when the count reaches its end.
 */
public class TimeDownView extends TextView {

    private int current;
    private int end;
    private int animDuration;
    private int interval;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (current <= end) {
                setVisibility(View.GONE);
                return;
            }
            setText(String.valueOf(current));
            AnimationSet set = new AnimationSet(true);
            set.addAnimation(new ScaleAnimation(2f, 1f, 2f, 1f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f));
            set.addAnimation(new AlphaAnimation(0.2f, 1f));
            set.setDuration(animDuration);
            startAnimation(set);
            current--;
            postDelayed(this, interval);
        }
    };

    public TimeDownView(Context context) {
        super(context);
    }

    public TimeDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Counts from start down to (but not showing) end, one step every intervalMs, each step
     * animated for animMs. downTime(3, 0, 500, 1000) shows 3, 2, 1 and hides after 3 seconds.
     */
    public void downTime(int start, int end, int animMs, int intervalMs) {
        removeCallbacks(tick);
        this.current = start;
        this.end = end;
        this.animDuration = animMs;
        this.interval = intervalMs;
        tick.run();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}

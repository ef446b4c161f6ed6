// Stand-in for com.github.mikephil.charting.animation.ChartAnimator of MPAndroidChart (not served by Maven
// Central): the x and y phases (0..1) that grow the drawn data in.
package com.github.mikephil.charting.animation;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;

public class ChartAnimator {

    private final ValueAnimator.AnimatorUpdateListener mListener;
    protected float mPhaseY = 1f;
    protected float mPhaseX = 1f;

    public ChartAnimator() {
        mListener = null;
    }

    public ChartAnimator(ValueAnimator.AnimatorUpdateListener listener) {
        mListener = listener;
    }

    /** Grows the data from the bottom over the given time. */
    public void animateY(int durationMillis) {
        // No easing is set, so the animator's default accelerate-decelerate interpolator applies,
        // whereas the library's animateY(int) and animateX(int) use linear easing.
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(this, "phaseY", 0f, 1f);
        animatorY.setDuration(durationMillis);
        if (mListener != null) {
            animatorY.addUpdateListener(mListener);
        }
        animatorY.start();
    }

    /** Grows the data from the left over the given time. */
    public void animateX(int durationMillis) {
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(this, "phaseX", 0f, 1f);
        animatorX.setDuration(durationMillis);
        if (mListener != null) {
            animatorX.addUpdateListener(mListener);
        }
        animatorX.start();
    }

    public float getPhaseY() {
        return mPhaseY;
    }

    public void setPhaseY(float phase) {
        mPhaseY = Math.max(0f, Math.min(1f, phase));
    }

    public float getPhaseX() {
        return mPhaseX;
    }

    public void setPhaseX(float phase) {
        mPhaseX = Math.max(0f, Math.min(1f, phase));
    }
}

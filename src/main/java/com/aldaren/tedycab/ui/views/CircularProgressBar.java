/*
 * Draws a 12-pixel orange arc whose sweep follows a progress value in percent, starting at twelve
 * o'clock and running clockwise. setProgress redraws at once. setProgressWithAnimation lets
 * ObjectAnimator call setProgress through the "progress" property, moving linearly from the
 * current value to the target.
 */
package com.aldaren.tedycab.ui.views;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Draws the progress, from 0 to 100, as an arc.
 */
public class CircularProgressBar extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mBounds = new RectF();
    private float mProgress;

    public CircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(12);
        mPaint.setColor(Color.rgb(255, 160, 0));
    }

    public float getProgress() {
        return mProgress;
    }

    /**
     * Nothing clamps the value: 100 or more draws a full circle, and a negative value sweeps
     * counterclockwise.
     */
    public void setProgress(float progress) {
        mProgress = progress;
        invalidate();
    }

    public void setProgressWithAnimation(float progress, int durationInMs) {
        // With a single value, ObjectAnimator reads the start through getProgress, so that getter
        // must stay public.
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "progress", progress);
        animator.setDuration(durationInMs);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insetting by half the stroke keeps the stroke inside the view: with a width of 12, a
        // 100x100 view gets bounds from 6 to 94.
        float inset = mPaint.getStrokeWidth() / 2;
        mBounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        // The sweep is 360 * progress / 100, so 25 gives 90 degrees, from -90 (top) to 0 (right).
        canvas.drawArc(mBounds, -90, 360 * mProgress / 100, false, mPaint);
    }
}

/*
 * A range bar in milliseconds: leftProgress and rightProgress mark the chosen span, progressValue
 * the play position, and maxValue the full length every value is scaled against. toX and toValue
 * convert between values and pixel x inside the padding. A touch picks the nearer thumb and moves
 * it with left kept at or below right, then the bar redraws and reports both ends. The setters
 * store values unchecked and only redraw, so clamping applies to touch input alone. sliceBlocked
 * or a disabled view makes the bar ignore touches.
 */
package com.app.video.videoeffects.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The song picker's range bar, in milliseconds: two thumbs the user drags to choose a range, and
 * a marker at the play position. Moving a thumb reports the range to the RangeChangeListener.
 */
public class SongCustomeSeekbar extends View {
    public interface RangeChangeListener {
        void OnRangeChanged(int leftThumb, int rightThumb);
    }

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Starts at 1, and setMaxValue keeps it at least 1, so toX and toValue never divide by zero.
     */
    public int maxValue = 1;
    public int leftProgress;
    public int rightProgress;
    public int progressValue;
    /** While set, the thumbs do not move. */
    public boolean sliceBlocked;
    public RangeChangeListener listener;
    /** The thumb being dragged: 0 left, 1 right, -1 none. */
    private int dragged = -1;

    public SongCustomeSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSeekBarChangeListener(RangeChangeListener listener) {
        this.listener = listener;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = Math.max(maxValue, 1);
        invalidate();
    }

    public int getLeftProgress() {
        return leftProgress;
    }

    public void setLeftProgress(int leftProgress) {
        this.leftProgress = leftProgress;
        invalidate();
    }

    public int getRightProgress() {
        return rightProgress;
    }

    public void setRightProgress(int rightProgress) {
        this.rightProgress = rightProgress;
        invalidate();
    }

    public void setProgressValue(int progressValue) {
        this.progressValue = progressValue;
        invalidate();
    }

    public void setSliceBlocked(boolean sliceBlocked) {
        this.sliceBlocked = sliceBlocked;
    }

    public void refreshSeekBar() {
        invalidate();
    }

    private float toX(int value) {
        // Example: with 20 px padding on each side, a 540 px wide view and maxValue 60000, the
        // value 30000 maps to 20 + 500 × 0.5 = 270.
        return getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) * (float) value / maxValue;
    }

    private int toValue(float x) {
        int width = Math.max(getWidth() - getPaddingLeft() - getPaddingRight(), 1);
        // The fraction is clamped to 0–1 before scaling, so touches in the padding or beyond the
        // view snap to 0 or maxValue. In the example above, x 270 gives round(0.5 × 60000) =
        // 30000.
        return Math.round(Math.max(0, Math.min(1, (x - getPaddingLeft()) / width)) * maxValue);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (sliceBlocked || !isEnabled()) {
            // Returning false on the press means the view receives no further events of that
            // gesture.
            return false;
        }
        int value = toValue(event.getX());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Ties pick the left thumb, so when both thumbs share a value the pair can only be
                // widened to the left.
                dragged = Math.abs(value - leftProgress) <= Math.abs(value - rightProgress) ? 0 : 1;
                // fall through: the touch itself moves the thumb
            case MotionEvent.ACTION_MOVE:
                // After a pointer action resets dragged to -1, later moves change neither thumb
                // but still report the unchanged range.
                if (dragged == 0) {
                    leftProgress = Math.min(value, rightProgress);
                } else if (dragged == 1) {
                    rightProgress = Math.max(value, leftProgress);
                }
                invalidate();
                if (listener != null) {
                    // Called on the press and on every move, so the listener hears the range many
                    // times during one drag, not only at its end.
                    listener.OnRangeChanged(leftProgress, rightProgress);
                }
                return true;
            default:
                // Up, cancel and pointer actions all end the drag.
                dragged = -1;
                return true;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        paint.setStrokeWidth(6);
        paint.setColor(Color.GRAY);
        // A grey line spans the full length, the blue segment and circles mark the chosen range,
        // and a white vertical line for progressValue is drawn last so it sits on top.
        canvas.drawLine(toX(0), y, toX(maxValue), y, paint);
        paint.setColor(Color.rgb(30, 136, 229));
        canvas.drawLine(toX(leftProgress), y, toX(rightProgress), y, paint);
        canvas.drawCircle(toX(leftProgress), y, 16, paint);
        canvas.drawCircle(toX(rightProgress), y, 16, paint);
        paint.setColor(Color.WHITE);
        canvas.drawLine(toX(progressValue), 0, toX(progressValue), getHeight(), paint);
    }
}

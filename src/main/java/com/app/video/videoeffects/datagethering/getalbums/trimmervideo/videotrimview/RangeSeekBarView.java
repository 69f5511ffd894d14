/*
 * A horizontal range selector drawn over a clip. It keeps two thumb positions as percentages in
 * thumbValues. A press picks the nearer thumb, dragging moves it through setThumbValue, and
 * lifting the finger also fires the released callback. setThumbValue clamps and orders the value,
 * asks for a redraw and tells every registered RangeSeekBarListener. onDraw reads the same array
 * to shade the parts outside the range and to draw a white bar at each edge.
 */
package com.app.video.videoeffects.datagethering.getalbums.trimmervideo.videotrimview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.video.core.main.editor.gallery.trimmer.listener.RangeSeekBarListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Two thumbs over the clip, each a percentage (0 to 100) of its length: index 0 starts the range
 * and index 1 ends it. Dragging a thumb reports it to every listener.
 */
public class RangeSeekBarView extends View {
    /**
     * Public and final, so callers can write entries directly; doing so skips the clamping,
     * ordering and listener calls of setThumbValue.
     */
    public final float[] thumbValues = {0, 100};
    public final List<RangeSeekBarListener> listeners = new ArrayList<>();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Index of the thumb under the current touch, or -1 between gestures.
     */
    private int dragged = -1;

    public RangeSeekBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addOnRangeSeekBarListener(RangeSeekBarListener listener) {
        listeners.add(listener);
    }

    public float getThumbValue(int index) {
        return thumbValues[index];
    }

    /** Sets a thumb, kept between 0 and 100 and on its side of the other, and reports it. */
    public void setThumbValue(int index, float value) {
        value = Math.max(0, Math.min(100, value));
        // Example: with the thumbs at 30 and 60, setting index 0 to 80 stores 60. The start never
        // passes the end, and the range can shrink to zero width.
        thumbValues[index] = index == 0 ? Math.min(value, thumbValues[1]) : Math.max(value, thumbValues[0]);
        invalidate();
        for (RangeSeekBarListener listener : listeners) {
            if (index == 0) {
                listener.onStartThumbChanged(this, index, thumbValues[index]);
            } else {
                listener.onEndThumbChanged(this, index, thumbValues[index]);
            }
        }
    }

    private float toValue(float x) {
        // Turns a touch x in pixels into a percentage, e.g. 150 on a 600 px view gives 25. The
        // width is floored at 1, so a view not yet laid out causes no division by zero. Touches
        // outside the view give values below 0 or above 100, which setThumbValue clamps.
        return 100f * x / Math.max(getWidth(), 1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float value = toValue(event.getX());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Ties go to thumb 0: when both thumbs share a value, a press always grabs the
                // start thumb, which can then only move left.
                dragged = Math.abs(value - thumbValues[0]) <= Math.abs(value - thumbValues[1]) ? 0 : 1;
                return true;
            case MotionEvent.ACTION_MOVE:
                setThumbValue(dragged, value);
                return true;
            case MotionEvent.ACTION_UP:
                setThumbValue(dragged, value);
                // The released callbacks run after the final change callback, so listeners see the
                // settled value.
                for (RangeSeekBarListener listener : listeners) {
                    if (dragged == 0) {
                        listener.onStartThumbReleased(this, dragged, thumbValues[dragged]);
                    } else {
                        listener.onEndThumbReleased(this, dragged, thumbValues[dragged]);
                    }
                }
                dragged = -1;
                return true;
            default:
                // Cancel and pointer actions end the drag without any release report.
                dragged = -1;
                return true;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Turns the percentages into pixel x positions, e.g. 25 on a 400 px view puts start at
        // 100.
        float start = getWidth() * thumbValues[0] / 100f;
        float end = getWidth() * thumbValues[1] / 100f;
        paint.setColor(Color.argb(120, 0, 0, 0));
        canvas.drawRect(0, 0, start, getHeight(), paint);
        canvas.drawRect(end, 0, getWidth(), getHeight(), paint);
        paint.setColor(Color.WHITE);
        // Each edge bar is 12 px wide and lies inside the kept range: the start bar sits right of
        // start and the end bar left of end.
        canvas.drawRect(start, 0, start + 12, getHeight(), paint);
        canvas.drawRect(end - 12, 0, end, getHeight(), paint);
    }
}

/*
 * Draws a thin bar under a range seek bar: a highlight segment between the two thumb positions and
 * a second segment marking playback progress from the left thumb. Every thumb callback goes to
 * updateLeftRect, which moves one edge of the highlight and then resets the progress segment;
 * progress arrives through updateRightRect. Both segments are pixel Rects converted from 0 to 100
 * values against the width saved in onMeasure, and onDraw paints whichever of them exist.
 */
package com.app.video.videoeffects.datagethering.getalbums.trimmervideo.videotrimview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.kenny.lyricalvideomaker.videoforstatus.R;

import app.video.core.main.editor.gallery.trimmer.listener.ProgressUpdateListener;
import app.video.core.main.editor.gallery.trimmer.listener.RangeSeekBarListener;

public class K4LProgressBarViewK4L extends View implements RangeSeekBarListener, ProgressUpdateListener {
    /**
     * Both paints get the same seek_progress color, so the two segments look alike.
     */
    public final Paint highlightPaint;
    public final Paint backgroundPaint;
    public int lineHeight;
    /**
     * Null until the first thumb event; onDraw skips a null rect.
     */
    public Rect leftRect;
    public Rect rightRect;
    /**
     * Saved in onMeasure and used to turn percentages into pixel x positions.
     */
    public int measuredWidth;

    public K4LProgressBarViewK4L(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public K4LProgressBarViewK4L(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.highlightPaint = new Paint();
        this.backgroundPaint = new Paint();
        int progressColor = ContextCompat.getColor(this.getContext(), R.color.seek_progress);
        int infoHighLightColor = ContextCompat.getColor(this.getContext(), R.color.seek_progress);
        this.lineHeight = this.getContext().getResources().getDimensionPixelOffset(R.dimen.progress_video_line_height);
        this.highlightPaint.setAntiAlias(true);
        this.highlightPaint.setColor(infoHighLightColor);
        this.backgroundPaint.setAntiAlias(true);
        this.backgroundPaint.setColor(progressColor);
    }

    @Override
    public void onStartThumbChanged(RangeSeekBarView rangeSeekBarView, int thumbIndex, float thumbValue) {
        // Dragging and releasing either thumb all lead to the same update; the index, not the
        // callback, picks the edge.
        this.updateLeftRect(thumbIndex, thumbValue);
    }

    @Override
    public void onEndThumbChanged(RangeSeekBarView rangeSeekBarView, int thumbIndex, float thumbValue) {
        this.updateLeftRect(thumbIndex, thumbValue);
    }

    @Override
    public void onStartThumbReleased(RangeSeekBarView rangeSeekBarView, int thumbIndex, float thumbValue) {
        this.updateLeftRect(thumbIndex, thumbValue);
    }

    @Override
    public void onEndThumbReleased(RangeSeekBarView rangeSeekBarView, int thumbIndex, float thumbValue) {
        this.updateLeftRect(thumbIndex, thumbValue);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The highlight is drawn first, so the progress segment is painted over it.
        if (this.leftRect != null) {
            canvas.drawRect(this.leftRect, this.highlightPaint);
        }

        if (this.rightRect != null) {
            canvas.drawRect(this.rightRect, this.backgroundPaint);
        }

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int minimumWidth = this.getPaddingLeft() + this.getPaddingRight() + this.getSuggestedMinimumWidth();
        this.measuredWidth = resolveSizeAndState(minimumWidth, widthMeasureSpec, 1);
        // The height covers just the line plus vertical padding.
        int minimumHeight = this.getPaddingBottom() + this.getPaddingTop() + this.lineHeight;
        int measuredHeight = resolveSizeAndState(minimumHeight, heightMeasureSpec, 1);
        this.setMeasuredDimension(this.measuredWidth, measuredHeight);
    }

    public final void updateLeftRect(int thumbIndex, float thumbValue) {
        if (this.leftRect == null) {
            // Starts at full width, so moving one thumb leaves the other edge at the end of the
            // bar.
            this.leftRect = new Rect(0, 0, this.measuredWidth, this.lineHeight);
        }

        // thumbValue is a percentage: a width of 800 and a value of 25 give x 200.
        int cord = (int) ((float) this.measuredWidth * thumbValue / 100.0F);
        // Index 0 moves the left edge; any other index moves the right edge.
        if (thumbIndex == 0) {
            this.leftRect = new Rect(cord, this.leftRect.top, this.leftRect.right, this.leftRect.bottom);
        } else {
            this.leftRect = new Rect(this.leftRect.left, this.leftRect.top, cord, this.leftRect.bottom);
        }

        // Each thumb change clears the progress segment.
        this.updateRightRect(0, 0, 0.0F);
    }

    @Override
    public void updateRightRect(int rangeSeekBarIndex, int rangeSeekBarPos, float progress) {
        // Zero progress yields a zero-width rect at x 0, which draws nothing.
        if (progress == 0.0F) {
            this.rightRect = new Rect(0, this.leftRect.top, 0, this.leftRect.bottom);
        } else {
            int cord = (int) ((float) this.measuredWidth * progress / 100.0F);
            // Spans from the left thumb to the progress position: width 800, left edge 200 and
            // progress 60 give 200 to 480.
            this.rightRect = new Rect(this.leftRect.left, this.leftRect.top, cord, this.leftRect.bottom);
        }

        // Requests a redraw so onDraw picks up the new rects.
        this.invalidate();
    }
}

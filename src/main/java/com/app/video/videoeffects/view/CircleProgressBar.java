/*
 * Draws one full white ring, 8 px thick, inset so that it fits inside the view's bounds.
 */
package com.app.video.videoeffects.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The ring a video row shows while its download runs.
 */
public class CircleProgressBar extends View {
    public final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF bounds = new RectF();

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(8);
        ringPaint.setColor(Color.WHITE);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The stroke is centred on the oval, so insetting by the full 8 px width leaves a 4 px gap
        // between the ring's outer edge and the view's edge.
        float inset = ringPaint.getStrokeWidth();
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        // A 360-degree sweep draws the whole circle; on a view that is not square, the bounds make
        // it an ellipse.
        canvas.drawArc(bounds, 0, 360, false, ringPaint);
    }
}

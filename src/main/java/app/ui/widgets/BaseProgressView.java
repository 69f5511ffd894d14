/*
 * Holds the state every progress ring shares, plus helpers that subclasses call. initPaints builds
 * the two round-capped stroke paints from the current colors and width, initProgress clamps the
 * value, and measureSize makes the view square.
 */
package app.ui.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * Base of the progress views: paints, progress out of maxProgress, stroke width and the measured
 * square size. Subclasses set up their shape in initArc, which the constructor calls.
 */
public abstract class BaseProgressView extends View {
    public Paint progressPaint;
    public Paint backgroundPaint;
    public GradientPaintHelper gradientHelper = new GradientPaintHelper();
    public int[] gradientColors;
    public int progressColor = Color.parseColor("#00C853");
    public int backgroundColor = Color.parseColor("#E0E0E0");
    public float progress;
    public float maxProgress = 100;
    public float strokeWidth = 20;
    public int measuredSize;

    public BaseProgressView(Context context) {
        super(context);
        // initArc runs inside this constructor, before any subclass field initializers, so a
        // subclass field that has an initializer is reset after initArc returns.
        initArc();
    }

    public abstract void initArc();

    public void initPaints() {
        // Reads strokeWidth and the colors at call time; changing them later needs another call to
        // initPaints.
        progressPaint = strokePaint(progressColor);
        backgroundPaint = strokePaint(backgroundColor);
    }

    private Paint strokePaint(int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(color);
        return paint;
    }

    /** Keeps progress inside 0..maxProgress. */
    public void initProgress() {
        // With maxProgress at 100, a progress of 130 becomes 100 and -5 becomes 0.
        progress = Math.max(0, Math.min(progress, maxProgress));
    }

    /** The smaller of the two measured sides; the view is measured as a square of that size. */
    public int measureSize(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize gives the spec size for exact and at-most specs, so a 400 by 300 space
        // measures as 300 by 300.
        int size = Math.min(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
        setMeasuredDimension(size, size);
        // measuredSize is not set here; the caller keeps the returned value.
        return size;
    }
}

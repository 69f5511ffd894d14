/*
 * Puts a linear or sweep gradient shader on a caller's Paint, turning on anti-aliasing each time,
 * and draws a string centered in a square region of a canvas. The static color array is the
 * default that ArcProgressView uses when it has no colors of its own.
 */
package app.ui.widgets;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.SweepGradient;

public class GradientPaintHelper {
    public static int[] gradientColors = new int[]{Color.parseColor("#fb0000"), Color.parseColor("#fbf400"), Color.parseColor("#00FF00")};

    public void setLinearGradient(Paint progressPaint, float left, float top, float right, float bottom, int[] gradientColors) {
        // Null positions spread the colors evenly between the two points, and CLAMP extends the
        // end colors past them.
        Shader linearGradientShader = new LinearGradient(left, top, right, bottom, gradientColors, null, Shader.TileMode.CLAMP);
        progressPaint.setShader(linearGradientShader);
        progressPaint.setAntiAlias(true);
    }

    public void setSweepGradient(Paint progressPaint, float centerX, float centerY, int color1, int color2) {
        Shader sweepGradientShader = new SweepGradient(centerX, centerY, color1, color2);
        progressPaint.setShader(sweepGradientShader);
        progressPaint.setAntiAlias(true);
    }

    public void drawCenteredText(Canvas canvas, String content, int fontColor, int fontSize, int measuredSize) {
        // A new Paint is built on every call, so font color and size come only from the arguments.
        Paint numberPaint = new Paint();
        numberPaint.setAntiAlias(true);
        numberPaint.setStyle(Paint.Style.FILL);
        numberPaint.setColor(fontColor);
        numberPaint.setTextSize(fontSize);
        Rect bounds = new Rect();
        numberPaint.setTextAlign(Paint.Align.LEFT);
        numberPaint.getTextBounds(content, 0, content.length(), bounds);
        // getTextBounds measures the glyphs relative to the baseline origin, so subtracting
        // bounds.left and bounds.bottom centers the visible ink. With size 100, width 40 and left
        // 2, x = 50 - 20 - 2 = 28; with height 30 and bottom 5, the baseline is y = 50 + 15 - 5 =
        // 60.
        float x = measuredSize / 2f - bounds.width() / 2f - bounds.left;
        float y = measuredSize / 2f + bounds.height() / 2f - bounds.bottom;
        canvas.drawText(content, x, y, numberPaint);
    }
}

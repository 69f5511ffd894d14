/*
 * Draws a half-circle progress gauge. onDraw paints a background arc over the upper half of
 * arcBounds, then draws a progress arc from the same start whose sweep is progress scaled to 180
 * degrees, optionally shaded with a horizontal gradient. initArc must run before onMeasure,
 * because it creates the arcBounds that onMeasure fills from the measured square minus half the
 * stroke and the padding.
 */
package app.ui.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public class ArcProgressView extends BaseProgressView {
    public RectF arcBounds;
    public int padding;
    public float left;
    public float top;
    public float right;
    public float bottom;
    public boolean useGradient;

    private void setLinearGradientProgress(int[] gradientColors) {

        // The gradient runs horizontally across the bounds at y = top. A null array falls back to
        // the shared three-color default in GradientPaintHelper.
        if (gradientColors != null)
            gradientHelper.setLinearGradient(progressPaint, left, top, right, top, gradientColors);
        else
            gradientHelper.setLinearGradient(progressPaint, left, top, right, top, GradientPaintHelper.gradientColors);

    }

    @Override
    public void initArc() {

        arcBounds = new RectF();
        initPaints();
        initProgress();
    }

    public int getPadding() {
        return padding;
    }
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Upper half circle as background, progress drawn over it
        canvas.drawArc(arcBounds, 180, 180, false, backgroundPaint);
        if (useGradient)
            setLinearGradientProgress(this.gradientColors);
        // For example, progress 30 with maxProgress 120 gives 30 * 180 / 120 = 45 degrees. The
        // 180f literal keeps the division in floating point.
        float angle = (progress * 180f / maxProgress);
        canvas.drawArc(arcBounds, 180, angle, false, progressPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        this.measuredSize = measureSize(widthMeasureSpec, heightMeasureSpec);

        // Insetting by half the stroke keeps the thick line inside the view: measuredSize 200 and
        // strokeWidth 20 give bounds from 10 to 190 before padding is applied.
        left = 0 + strokeWidth / 2f;
        top = 0 + strokeWidth / 2f;
        right = measuredSize - strokeWidth / 2f;
        bottom = measuredSize - strokeWidth / 2f;

        arcBounds.set(left + padding, top + padding, right - padding, bottom - padding);
    }

    public ArcProgressView(Context context) {
        super(context);
    }

}

/*
 * A text view that sets TitilliumWeb Bold from the root of the app's assets. Both constructors
 * take an attribute set, so it is meant to be inflated from layouts.
 */
package com.app.video.videoeffects.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class VTextViewMedium extends AppCompatTextView {
    public VTextViewMedium(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
        setTypeface(Typeface.createFromAsset(paramContext.getAssets(), "TitilliumWeb-Bold.ttf"));
    }

    /**
     * Only delegates to the default drawing.
     */
    public void onDraw(Canvas paramCanvas) {
        super.onDraw(paramCanvas);
    }

    public VTextViewMedium(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);
        setTypeface(Typeface.createFromAsset(paramContext.getAssets(), "TitilliumWeb-Bold.ttf"));
    }
}

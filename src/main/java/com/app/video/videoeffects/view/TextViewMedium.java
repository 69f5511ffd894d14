/*
 * A text view that sets Roboto Medium from the app's assets in each of its three constructors, so
 * the font applies whether the view is built in code or inflated from a layout.
 */
package com.app.video.videoeffects.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class TextViewMedium extends AppCompatTextView {
    public TextViewMedium(Context paramContext) {
        super(paramContext);
        applyFont(paramContext);
    }

    public final void applyFont(Context paramContext) {
        // The font is read from the font folder of the assets each time a view is constructed.
        Typeface typeface = Typeface.createFromAsset(paramContext.getAssets(), "font/Roboto-Medium.ttf");
        if (typeface != null)
            setTypeface(typeface);
    }

    public TextViewMedium(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
        applyFont(paramContext);
    }

    public TextViewMedium(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);
        applyFont(paramContext);
    }
}

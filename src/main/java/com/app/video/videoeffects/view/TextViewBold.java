/*
 * A text view that sets Roboto Bold from the app's assets in each of its three constructors, so
 * the font applies whether the view is built in code or inflated from a layout.
 */
package com.app.video.videoeffects.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class TextViewBold extends AppCompatTextView {
    public TextViewBold(Context paramContext) {
        super(paramContext);
        applyFont(paramContext);
    }

    public final void applyFont(Context paramContext) {
        // The font is read from the font folder of the assets each time a view is constructed.
        Typeface typeface = Typeface.createFromAsset(paramContext.getAssets(), "font/Roboto-Bold.ttf");
        if (typeface != null)
            setTypeface(typeface);
    }

    public TextViewBold(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
        applyFont(paramContext);
    }

    public TextViewBold(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);
        applyFont(paramContext);
    }
}

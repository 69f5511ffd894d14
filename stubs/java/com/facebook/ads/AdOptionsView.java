/* Stand-in for Facebook Audience Network: a plain view for the ad choices icon. */
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdOptionsView extends FrameLayout {
    public AdOptionsView(Context context, NativeAdBase nativeAd, NativeAdLayout nativeAdLayout) {
        // The ad and layout are ignored here; the SDK's view draws the AdChoices icon for that ad.
        super(context);
    }
}

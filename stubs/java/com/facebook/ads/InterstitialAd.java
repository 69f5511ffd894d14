/* Stand-in for Facebook Audience Network: an interstitial that never fills. */
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd extends StandInAd<InterstitialAdListener> {
    public InterstitialAd(Context context, String placementId) {
    }

    public boolean isAdLoaded() {
        // Always false here; the SDK reports true once a load has filled.
        return false;
    }

    public boolean show() {
        return false;
    }
}

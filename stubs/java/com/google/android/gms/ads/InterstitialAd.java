/* Stand-in for Google Mobile Ads: an interstitial that never fills. */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private String adUnitId;
    private AdListener listener;
    private boolean loading;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isLoaded() {
        // Always false here; the SDK reports true once a load has succeeded.
        return false;
    }

    public void loadAd(AdRequest request) {
        loading = true;
        StandIn.post(() -> {
            loading = false;
            if (listener != null) {
                listener.onAdFailedToLoad(StandIn.noFill());
            }
        });
    }

    public void show() {
    }
}

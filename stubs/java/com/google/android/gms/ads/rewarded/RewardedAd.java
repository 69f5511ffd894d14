/*
 * Stand-in for Google Mobile Ads: a rewarded ad. Loads fail with "no fill" (code 3) unless a
 * test's own call to setAvailableForTest(true) makes an ad available; then the load succeeds and
 * show opens it, grants the reward and closes it.
 */
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

public class RewardedAd {
    private static boolean availableForTest;
    private boolean loaded;

    public RewardedAd(Context context, String adUnitId) {
    }

    public static void setAvailableForTest(boolean available) {
        availableForTest = available;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void loadAd(AdRequest request, final RewardedAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = availableForTest;
            if (loaded) {
                callback.onRewardedAdLoaded();
            } else {
                callback.onRewardedAdFailedToLoad(new LoadAdError(3, "No fill."));
            }
        });
    }

    public void show(Activity activity, RewardedAdCallback callback) {
        // A show with no loaded ad calls no callback here, while the SDK reports it through
        // onRewardedAdFailedToShow.
        if (!loaded) {
            return;
        }
        loaded = false;
        callback.onRewardedAdOpened();
        callback.onUserEarnedReward(new RewardItem() {
            @Override
            public String getType() {
                return "reward";
            }

            @Override
            public int getAmount() {
                return 1;
            }
        });
        callback.onRewardedAdClosed();
    }
}

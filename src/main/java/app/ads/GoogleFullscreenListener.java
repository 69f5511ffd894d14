package app.ads;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * On a load failure onAdFailedToLoad only broadcasts. onAdClosed broadcasts and then loads the next interstitial,
 * like the Facebook dismissal.
 */
public final class GoogleFullscreenListener extends AdListener {


    public final Activity activity;


    public GoogleFullscreenListener(Activity activity){
        this.activity = activity;
    }



    @Override
    public void onAdLoaded() {
        Log.e("mAds_Manage_Class", "oGoogle nAdLoaded: ");
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        Log.e("mAds_Manage_Class", "google onAdFailedToLoad: " + adError.toString());
        AdsManager.sendAdBroadcast(activity);
    }

    @Override
    public void onAdClosed() {
        AdsManager.sendAdBroadcast(activity);
        AdsManager.showInterstitial(activity);
    }

}

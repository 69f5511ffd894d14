package app.ads;

import android.app.Activity;
import android.util.Log;

/**
 * On a load failure a(...) only broadcasts. H() broadcasts and then loads the next interstitial,
 * like the Facebook dismissal.
 */
public final class GoogleFullscreenListener extends e.h.b.b.a.c_2 {


    public final Activity activity;


    public GoogleFullscreenListener(Activity activity){
        this.activity = activity;
    }



    @Override
    public void K() {
        Log.e("mAds_Manage_Class", "oGoogle nAdLoaded: ");
    }

    @Override
    public void a(e.h.b.b.a.l adError) {
        Log.e("mAds_Manage_Class", "google onAdFailedToLoad: " + adError.toString());
        AdsManager.sendAdBroadcast(activity);
    }

    @Override
    public void H() {
        AdsManager.sendAdBroadcast(activity);
        AdsManager.showInterstitial(activity);
    }

}

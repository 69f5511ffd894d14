/*
 * Handles Facebook interstitial callbacks for one activity. The end of a shown ad moves the screen
 * on and starts the next preload, an error only moves the screen on, and the remaining events just
 * log.
 */
package app.ads;

import android.app.Activity;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

public final class FacebookInterstitialListener implements InterstitialAdListener {


    public final Activity activity;

    public FacebookInterstitialListener(Activity activity){
        this.activity = activity;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        Log.d("mAds_Manage_Class", "onInterstitialDisplayed: ");
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        Log.e("mAds_Manage_Class", "facebook Interstitial ad dismissed.");
        // Broadcast first so the screen continues, then showInterstitial preloads the network that
        // is due next.
        AdsManager.sendAdBroadcast(activity);
        AdsManager.showInterstitial(activity);
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Unlike a dismissal, an error starts no new load, so nothing is preloaded until
        // showInterstitial is called again.
        AdsManager.sendAdBroadcast(activity);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        Log.d("mAds_Manage_Class", "onAdLoaded: ");
    }

    @Override
    public void onAdClicked(Ad ad) {
        Log.d("mAds_Manage_Class", "onAdClicked: ");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Log.d("mAds_Manage_Class", "onLoggingImpression: ");
    }

}

package app.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.kenny.lyricalvideomaker.videoforstatus.R;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import app.songs.select.VideoAdActivity;
import e.h.b.a.y;
import e.h.b.b.a.r;
import e.h.b.b.e.a.co2;
import e.h.b.b.e.a.d5;
import e.h.b.b.e.a.fo2;
import e.h.b.b.e.a.gm2;
import e.h.b.b.e.a.jo2;
import e.h.b.b.e.a.l5;
import e.h.b.b.e.a.nk2;
import e.h.b.b.e.a.p2;
import e.h.b.b.e.a.qo2;
import e.h.b.b.e.a.sl2;
import e.h.b.b.e.a.xa;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared static ad state used by every screen. Any path that shows no ad ends in sendAdBroadcast,
 * so the screen that asked for an ad can go on.
 */
public class AdsManager {
    public static e.h.b.b.a.b0.b_2 rewardedAd;
    public static boolean rewardEarned = false;
    public static Dialog progressDialog;
    public static InterstitialAd facebookInterstitial;
    public static e.h.b.b.a.k googleInterstitial;
    public static e.h.b.b.a.t.k nativeAd = null;
    public static Activity currentActivity;


    /**
     * Only loads an interstitial and does not show it. It reads AdsPosition without advancing it,
     * so the ad loaded here is for the network that showNextAd will pick next. Only "f" and "g"
     * load anything.
     */
    public static void showInterstitial(final Activity activity) {
        String ads_type = AdsConfig.getNextAdType(activity);
        ads_type = ads_type.trim().toLowerCase();
        if (ads_type.equals("f")) { //facebook
            if (isNetworkAvailable(activity)) {
                // Each call replaces the static ad object, and showNextAd shows whatever is stored
                // here.
                facebookInterstitial = new InterstitialAd(activity, activity.getResources().getString(R.string.facebook_fullscreen_id));
                AdSettings.addTestDevice(activity.getResources().getString(R.string.fb_test_id));
                FacebookInterstitialListener interstitialListener = new FacebookInterstitialListener(activity);
                facebookInterstitial.loadAd(facebookInterstitial.buildLoadAdConfig().withAdListener(interstitialListener).build());
            } else {
                // Without a network no ad can load, so the screen is released at once.
                sendAdBroadcast(activity);
            }
        } else if (ads_type.equals("g")) {
            if (isNetworkAvailable(activity)) {
                googleInterstitial = new e.h.b.b.a.k(activity);
                googleInterstitial.a(activity.getResources().getString(R.string.google_fullscreen));
                // The request with the test device id is made only when both googleInterstitial.a
                // checks return false.
                if (!googleInterstitial.a.c() && !googleInterstitial.a.b()) {
                    List<String> testDeviceIds = new ArrayList<>();
                    testDeviceIds.add("B3EEABB8EE11C2BE770B684D95219ECB");
                    List<String> configDeviceIds = new ArrayList<>();
                    configDeviceIds.clear();
                    configDeviceIds.addAll(testDeviceIds);
                    // The same device id goes into the global configuration and into the request
                    // builder.
                    e.h.b.b.a.o configuration = new e.h.b.b.a.o(-1, -1, null, configDeviceIds, null);
                    jo2.c().a(configuration);
                    fo2 requestBuilder = new fo2();
                    requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
                    googleInterstitial.a.a(new co2(requestBuilder));
                }
                // The listener's callbacks broadcast to this activity and, on H(), load the next
                // ad.
                googleInterstitial.a(new GoogleFullscreenListener(activity));
            }
        }
    }

    /**
     * Shows an ad on every priority-th call. A "Priority" of 0 or a missing key means no ads, and
     * the screen gets the broadcast straight away.
     */
    public static void showNextAd(final Activity lastActivity){
        final SharedPreferences prf = PreferenceManager.getDefaultSharedPreferences(lastActivity);
        // Kept so the Unity finish callback can release this screen later.
        AdsConfig.lastActivity = lastActivity;
        if (isNetworkAvailable(lastActivity)) {
            // -1 is the default, meaning the key was never written.
            if (prf.getInt("Priority", -1) == 0 || prf.getInt("Priority", -1) == -1) {
                sendAdBroadcast(lastActivity);
            } else {
                // The key is set and nonzero on this branch, so the default of 3 is never used.
                int priority = prf.getInt("Priority", 3);
                // adIndex starts at -1. With priority 3 it goes 0, 1, 2, 0, so calls 1, 4, 7 and
                // so on show an ad.
                AdsConfig.adIndex = ++AdsConfig.adIndex >= priority ? 0 : AdsConfig.adIndex;
                Log.e("mAds_Manage_Class", "Priority : " + AdsConfig.adIndex);
                boolean isInterstitialLoaded = false;
                if (AdsConfig.adIndex == 0) {
                    // Picks the next ad network and advances the stored position.
                    String mAdsType = prf.getString("mAdsType", "");
                    String ads_type;
                    if (mAdsType != null && !mAdsType.equals("")) {
                        String[] splitArr = mAdsType.split(",");
                        if (splitArr != null && splitArr.length > 0) {
                            // AdsPosition walks the comma-separated entries. At AdsTotalPosition
                            // it wraps to entry 0 and stores 1. For "f,g,u" with a total of 3 you
                            // get f, g, u, then f with position 1. The indexing assumes
                            // AdsTotalPosition is at most the number of entries.
                            if (prf.getInt("AdsPosition", 0) < prf.getInt("AdsTotalPosition", 0)) {
                                ads_type = splitArr[prf.getInt("AdsPosition", 0)];
                                int nextPosition = prf.getInt("AdsPosition", 0) + 1;
                                prf.edit().putInt("AdsPosition", nextPosition).apply();
                                Log.e("mAppConstant", "mgetNextAds: " + ads_type);
                            } else {
                                ads_type = splitArr[0];
                                prf.edit().putInt("AdsPosition", 1).apply();
                                Log.e("mAppConstant", "mgetNextAds: " + ads_type);
                            }
                        } else {
                            // An empty split result, for example from ",", falls back to Facebook.
                            ads_type = "f";
                        }
                    } else {
                        ads_type = "f";
                    }
                    // Entries may carry spaces or capitals, as in "f, G".
                    ads_type = ads_type.trim().toLowerCase();
                    if (ads_type.equals("f")) { //facebook
                        // Only an ad already loaded by showInterstitial is shown. Otherwise the
                        // screen is released with no ad.
                        if (facebookInterstitial != null && facebookInterstitial.isAdLoaded()) {
                            facebookInterstitial.show();
                            isInterstitialLoaded = true;
                        } else {
                            sendAdBroadcast(lastActivity);
                        }
                    } else if (ads_type.equals("g")) {
                        // Shown only when googleInterstitial exists and its a.b() check passes.
                        // Otherwise the screen gets the broadcast.
                        if (googleInterstitial != null && googleInterstitial.a.b()) {
                            googleInterstitial.a.d();
                            isInterstitialLoaded = true;
                        } else {
                            sendAdBroadcast(lastActivity);
                        }
                    } else if (ads_type.equals("u")) {
                        // Counted as shown even if Unity is not ready, because showUnityAd then
                        // broadcasts and loads the next interstitial itself.
                        showUnityAd(lastActivity, lastActivity.getResources().getString(R.string.placementId));
                        isInterstitialLoaded = true;
                    } else {
                        sendAdBroadcast(lastActivity);
                    }
                    // After a miss, load for the next turn. When an ad was shown, its close
                    // callback does this instead.
                    if (!isInterstitialLoaded) {
                        showInterstitial(lastActivity);
                    }
                } else {
                    // Skipped turns still release the screen.
                    sendAdBroadcast(lastActivity);
                }
            }
        } else {
            sendAdBroadcast(lastActivity);
        }
    }



    /**
     * Loads a Google native ad into R.id.native_banner_ad_container. The activity must contain
     * that view. Load failures leave the container as it was.
     */
    public static void loadNativeAd(final Activity activity) {
        String adunitID = activity.getResources().getString(R.string.google_native_Advance);

        y.a((Object) activity, (Object) "context cannot be null");
        gm2 loaderBuilder = sl2.j.b.a(activity, adunitID, new xa());
        e.h.b.b.a.t.k.a_2 nativeAdLoadedListener = new e.h.b.b.a.t.k.a_2() {
            @Override
            public void a(final e.h.b.b.a.t.k unifiedNativeAd) {
                // Only one native ad is kept. The old one goes through a() before it is replaced.
                if (nativeAd != null) {
                    nativeAd.a();
                }
                nativeAd = unifiedNativeAd;
                FrameLayout frameLayout = activity.findViewById(R.id.native_banner_ad_container);
                frameLayout.setVisibility(View.VISIBLE);
                LayoutInflater inflater = activity.getLayoutInflater();
                // Inflated without a parent. frameLayout takes it in addView below.
                UnifiedNativeAdView unifiedNativeAdView = (UnifiedNativeAdView) inflater.inflate(R.layout.ad_unified, null);
                unifiedNativeAdView.setMediaView((MediaView) unifiedNativeAdView.findViewById(R.id.ad_media));

                // Set other ad assets.
                unifiedNativeAdView.setHeadlineView(unifiedNativeAdView.findViewById(R.id.ad_headline));
                unifiedNativeAdView.setBodyView(unifiedNativeAdView.findViewById(R.id.ad_body));
                unifiedNativeAdView.setCallToActionView(unifiedNativeAdView.findViewById(R.id.ad_call_to_action));
                unifiedNativeAdView.setIconView(unifiedNativeAdView.findViewById(R.id.ad_app_icon));
                unifiedNativeAdView.setPriceView(unifiedNativeAdView.findViewById(R.id.ad_price));
                unifiedNativeAdView.setStarRatingView(unifiedNativeAdView.findViewById(R.id.ad_stars));
                unifiedNativeAdView.setStoreView(unifiedNativeAdView.findViewById(R.id.ad_store));
                unifiedNativeAdView.setAdvertiserView(unifiedNativeAdView.findViewById(R.id.ad_advertiser));

                ((TextView) unifiedNativeAdView.getHeadlineView()).setText(unifiedNativeAd.e());

                // These assets aren't guaranteed to be in every UnifiedNativeAd, so it's important to
                // check before trying to display them.
                MediaView mediaView = unifiedNativeAdView.getMediaView();
                // The cast assumes the loaded ad is a d5. On RemoteException the media content
                // stays null and is still passed to the MediaView.
                d5 nativeAdImpl = (d5) unifiedNativeAd;
                qo2 mediaContent = null;
                try {
                    if (nativeAdImpl.a.L0() != null) {
                        mediaContent = new qo2(nativeAdImpl.a.L0());
                    }
                } catch (RemoteException e) {
                    y.c("", e);
                }
                mediaView.setMediaContent(mediaContent);

                // Missing text assets use INVISIBLE so the layout keeps its space. Only the icon
                // uses GONE and collapses.
                if (unifiedNativeAd.c() == null) {
                    unifiedNativeAdView.getBodyView().setVisibility(View.INVISIBLE);
                } else {
                    unifiedNativeAdView.getBodyView().setVisibility(View.VISIBLE);
                    ((TextView) unifiedNativeAdView.getBodyView()).setText(unifiedNativeAd.c());
                }

                if (unifiedNativeAd.d() == null) {
                    unifiedNativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
                } else {
                    unifiedNativeAdView.getCallToActionView().setVisibility(View.VISIBLE);
                    ((Button) unifiedNativeAdView.getCallToActionView()).setText(unifiedNativeAd.d());
                }

                if (nativeAdImpl.c == null) {
                    unifiedNativeAdView.getIconView().setVisibility(View.GONE);
                } else {
                    ((ImageView) unifiedNativeAdView.getIconView()).setImageDrawable(nativeAdImpl.c.b);
                    unifiedNativeAdView.getIconView().setVisibility(View.VISIBLE);
                }

                if (unifiedNativeAd.f() == null) {
                    unifiedNativeAdView.getPriceView().setVisibility(View.INVISIBLE);
                } else {
                    unifiedNativeAdView.getPriceView().setVisibility(View.VISIBLE);
                    ((TextView) unifiedNativeAdView.getPriceView()).setText(unifiedNativeAd.f());
                }

                if (unifiedNativeAd.h() == null) {
                    unifiedNativeAdView.getStoreView().setVisibility(View.INVISIBLE);
                } else {
                    unifiedNativeAdView.getStoreView().setVisibility(View.VISIBLE);
                    ((TextView) unifiedNativeAdView.getStoreView()).setText(unifiedNativeAd.h());
                }

                if (unifiedNativeAd.g() == null) {
                    unifiedNativeAdView.getStarRatingView().setVisibility(View.INVISIBLE);
                } else {
                    ((RatingBar) unifiedNativeAdView.getStarRatingView())
                            .setRating(unifiedNativeAd.g().floatValue());
                    unifiedNativeAdView.getStarRatingView().setVisibility(View.VISIBLE);
                }

                if (unifiedNativeAd.b() == null) {
                    unifiedNativeAdView.getAdvertiserView().setVisibility(View.INVISIBLE);
                } else {
                    ((TextView) unifiedNativeAdView.getAdvertiserView()).setText(unifiedNativeAd.b());
                    unifiedNativeAdView.getAdvertiserView().setVisibility(View.VISIBLE);
                }

                // Called only after every asset view is registered and filled.
                unifiedNativeAdView.setNativeAd(unifiedNativeAd);
                // Cleared first so only the latest ad stays in the container.
                frameLayout.removeAllViews();
                frameLayout.addView(unifiedNativeAdView);
            }
        };
        try {
            loaderBuilder.a(new l5(nativeAdLoadedListener));
        } catch (RemoteException e) {
            y.d("Failed to add google native ad listener", e);
        }
        r.a_2 videoOptionsBuilder = new r.a_2();
        videoOptionsBuilder.a = true;
        r videoOptions = new r(videoOptionsBuilder, null);
        e.h.b.b.a.t.d_2.a_2 nativeOptionsBuilder = new e.h.b.b.a.t.d_2.a_2();
        nativeOptionsBuilder.e = videoOptions;
        e.h.b.b.a.t.d_2 nativeAdOptions = nativeOptionsBuilder.a();
        try {
            loaderBuilder.a(new p2(nativeAdOptions));
        } catch (RemoteException e) {
            y.d("Failed to specify native ad options", e);
        }
        e.h.b.b.a.c_2 adListener = new e.h.b.b.a.c_2() {
            @Override
            public void a(e.h.b.b.a.l adError) {
                // Load failures are ignored.
            }
        };
        try {
            loaderBuilder.a(new nk2(adListener));
        } catch (RemoteException e) {
            y.d("Failed to set AdListener.", e);
        }
        e.h.b.b.a.d_2 adLoader;
        try {
            adLoader = new e.h.b.b.a.d_2(activity, loaderBuilder.d1());
        } catch (RemoteException e) {
            y.c("Failed to build AdLoader.", e);
            adLoader = null;
        }
        adLoader.a(new e.h.b.b.a.e_2(new e.h.b.b.a.e_2.a_2()));
    }

    /**
     * Sends "<package>" + suffix, where the suffix is chosen by AdsConfig.currentScreen, for
     * example "<package>.mHomeActivity". Some suffixes differ from the key, such as
     * "Videoeditornext" giving ".Videoeditornext_event". An empty or unknown screen sends nothing,
     * and that screen waits.
     */
    public static void sendAdBroadcast(Activity lastActivity) {
        if (AdsConfig.currentScreen.equals("Lyrical_ListVideoActivity")) {
            lastActivity.sendBroadcast(new Intent(lastActivity.getPackageName() + ".Lyrical_ListVideoActivity"));
        } else if (AdsConfig.currentScreen.equals("CatVideoActivity")) {
            lastActivity.sendBroadcast(new Intent(lastActivity.getPackageName() + ".CatVideoActivity"));
        } else if (AdsConfig.currentScreen.equals("CatList_useeffect")) {
            lastActivity.sendBroadcast(new Intent(lastActivity.getPackageName() + ".CatList_useeffect"));
        } else if (AdsConfig.currentScreen.equals("gallery_nextclick")) {
            lastActivity.sendBroadcast(new Intent(lastActivity.getPackageName() + ".gallery_nextclick"));
        }
        else if (AdsConfig.currentScreen.equals("Videoeditornext")) {
            lastActivity.sendBroadcast(new Intent(lastActivity.getPackageName() + ".Videoeditornext_event"));
        }
        else if (AdsConfig.currentScreen.equals("gallery_videoclick")) {
            lastActivity.sendBroadcast(new Intent(lastActivity.getPackageName() + ".Galleryvideoevent"));
        }
        else if (AdsConfig.currentScreen.equals("sharehomeact")) {
            lastActivity.sendBroadcast(new Intent(lastActivity.getPackageName() + ".sharehomeact_event"));
        }
        else if (AdsConfig.currentScreen.equals("nav_creationmain")) {
            lastActivity.sendBroadcast(new Intent(lastActivity.getPackageName() + ".navigationcreation_event"));
        } else if (AdsConfig.currentScreen.equals("nav_favmain")) {
            lastActivity.sendBroadcast(new Intent(lastActivity.getPackageName() + ".navigatiofavact_event"));
        } else if(AdsConfig.currentScreen.equals("Lyrical_GalleryActivity")){
            lastActivity.sendBroadcast(new Intent(lastActivity.getPackageName() + ".Lyrical_GalleryActivity"));
        } else if(AdsConfig.currentScreen.equals("mHomeActivity")){
            lastActivity.sendBroadcast(new Intent(lastActivity.getPackageName() + ".mHomeActivity"));
        } else if(AdsConfig.currentScreen.equals("Lyrical_FavoriteActivity")){
            lastActivity.sendBroadcast(new Intent(lastActivity.getPackageName() + ".Lyrical_FavoriteActivity"));
        }
        else if(AdsConfig.currentScreen.equals("ToLyrical_GalleryActivity")){
            lastActivity.sendBroadcast(new Intent(lastActivity.getPackageName() + ".ToLyrical_GalleryActivity"));
        }else if(AdsConfig.currentScreen.equals("Lyrical_ShareVideoActivity")){
            lastActivity.sendBroadcast(new Intent(lastActivity.getPackageName() + ".Lyrical_ShareVideoActivity"));
        } else if (AdsConfig.currentScreen.equals("CatList_useeffect2")) {
            lastActivity.sendBroadcast(new Intent(lastActivity.getPackageName() + ".CatList_useeffect2"));
        } else if (AdsConfig.currentScreen.equals("Partically_SelectSongActivity1")) {
            lastActivity.sendBroadcast(new Intent(lastActivity.getPackageName() + ".Partically_SelectSongActivity1"));
        } else if (AdsConfig.currentScreen.equals("Partically_SelectSongActivity2")) {
            lastActivity.sendBroadcast(new Intent(lastActivity.getPackageName() + ".Partically_SelectSongActivity2"));
        } else if (AdsConfig.currentScreen.equals("Partically_ShareVideoActivity")) {
            lastActivity.sendBroadcast(new Intent(lastActivity.getPackageName() + ".Partically_ShareVideoActivity"));
        }
    }

    /**
     * False when there is no active network or it is not connected.
     */
    public static boolean isNetworkAvailable(Activity activity) {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);

        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
    }



    /**
     * Shows a progress dialog, loads a Google rewarded ad and shows it as soon as it loads,
     * falling back to Unity on failure. The callbacks cast activity to VideoAdActivity, so it must
     * be one.
     */
    public static void showRewardedAd(final Activity activity) {
        // Reset so a reward from an earlier ad is not carried over.
        rewardEarned = false;
        progressDialog = new Dialog(activity);
        progressDialog.setContentView(R.layout.ads_progress_dialog);
        // The dialog cannot be cancelled. It closes only on a reward or when the Unity rewarded
        // placement is not ready.
        progressDialog.setCancelable(false);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        progressDialog.show();
        String unitId = activity.getResources().getString(R.string.google_rewardedId);


        rewardedAd = new e.h.b.b.a.b0.b_2(activity, unitId);
        e.h.b.b.a.b0.c_2 rewardedAdCallback = new e.h.b.b.a.b0.c_2() {
            @Override
            public void a(e.h.b.b.a.b0.a_2 rewardItem) {
                Log.d("mAds_Manage_Class", "onUserEarnedReward: ");
                if (progressDialog != null)
                    progressDialog.dismiss();
                rewardEarned = true;
            }

            @Override
            public void a() {
                // Closing opens the content only after a reward. The flag is reset so a later
                // close does not open it again.
                if (rewardEarned) {
                    ((VideoAdActivity) activity).showAdThenOpen();
                    rewardEarned = false;
                }
                Log.d("mAds_Manage_Class", "onRewardedAdClosed: ");
            }

            @Override
            public void c() {
                Log.d("mAds_Manage_Class", "onRewardedAdOpened: ");
            }

            @Override
            public void a(e.h.b.b.a.a_2 i) {
                Log.e("mAds_Manage_Class", "onRewardedVideoAdFailedToLoad: ");
                // Only code 3 falls back to Unity. Any other code only logs.
                if (i.a == 3)
                    showUnityAd(activity, activity.getResources().getString(R.string.Unity_rewardedId));
            }
        };
        e.h.b.b.a.b0.d_2 adLoadCallback = new e.h.b.b.a.b0.d_2() {
            @Override
            public void b() {
                Log.e("mAds_Manage_Class", "onRewardedVideoAdLoaded: ");
                // Shown straight from the load callback, with no separate show step.
                rewardedAd.a.a(activity, rewardedAdCallback);
            }

            @Override
            public void a(e.h.b.b.a.l adError) {
                Log.e("mAds_Manage_Class", "onRewardedVideoAdFailedToLoad: "+adError.d);
                showUnityAd(activity, activity.getResources().getString(R.string.Unity_rewardedId));
            }
        };


        // This only logs; the request below is made either way.
        if (!rewardedAd.a.a()) {
            Log.d("TAG", "The rewarded ad wasn't loaded yet.");
        }
        fo2 requestBuilder = new fo2();
        requestBuilder.a("B3EEABB8EE11C2BE770B684D95219ECB");
        rewardedAd.a.a(new co2(requestBuilder), adLoadCallback);
    }


    /**
     * Stores the activity because onUnityAdsFinish casts currentActivity to VideoAdActivity. If
     * the placement is not ready, the rewarded placement dismisses the dialog and shows a toast.
     * Any other placement releases the screen and loads an interstitial.
     */
    public static void showUnityAd(Activity activity, String placementId) {
        currentActivity = activity;

        Log.e("mAds_Manage_Class", "mshowUnityFullscreenAds: " + UnityAds.isReady(placementId));
        if (UnityAds.isReady(placementId)) {
            UnityAds.show(activity, placementId);
        } else {
            if (placementId.equals(activity.getResources().getString(R.string.Unity_rewardedId))) {
                if (progressDialog != null)
                    progressDialog.dismiss();

                ((VideoAdActivity) activity).showUnavailableToast();
            } else {
                sendAdBroadcast(activity);
                showInterstitial(activity);
            }
        }
    }



    /**
     * Only onUnityAdsFinish has an effect; the other callbacks just log.
     */
    public static class UnityAdsListener implements IUnityAdsListener {

        @Override
        public void onUnityAdsReady(String placementId) {
            Log.e("mAds_Manage_Class", "onUnityAdsReady: " + placementId);
            Log.e("mAds_Manage_Class", "onUnityAdsReady: " + (UnityAds.isReady(placementId)));
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
            Log.e("mAds_Manage_Class", "onUnityAdsError: " + message);
            Log.e("mAds_Manage_Class", "onUnityAdsError: " + error.toString());

        }

        @Override
        public void onUnityAdsStart(String placementId) {
            Log.e("mAds_Manage_Class", "onUnityAdsStart: " + placementId);
        }

        @Override
        public void onUnityAdsFinish(String placementId, UnityAds.FinishState result) {
            Log.e("mAds_Manage_Class", "onUnityAdsFinish: " + placementId);
            Log.e("mAds_Manage_Class", "onUnityAdsFinish: " + result);
            // Compared with the literal "rewardedVideo", not R.string.Unity_rewardedId. It runs
            // for every FinishState, skipped included. Other placements use
            // AdsConfig.lastActivity, which showNextAd sets.
            if (placementId.equals("rewardedVideo")) {
                if (progressDialog != null)
                    progressDialog.dismiss();

                ((VideoAdActivity) currentActivity).showAdThenOpen();

            } else {
                sendAdBroadcast(AdsConfig.lastActivity);
                showInterstitial(AdsConfig.lastActivity);
            }
        }
    }

}

/*
 * Chooses, preloads and shows full-screen, native and rewarded ads, and signals the current screen
 * by broadcast to go on. showNextAd counts calls against the stored Priority. On a due call it
 * shows the interstitial that showInterstitial preloaded for the network at the stored position,
 * then advances that position. The close callbacks of the listener classes then broadcast and
 * preload the next ad, and when nothing is shown showNextAd broadcasts at once. showRewardedAd
 * keeps a progress dialog up until a reward, close or failure, falls back to showUnityAd, and
 * opens content on the calling VideoAdActivity only after a reward.
 */
package app.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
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
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.kenny.lyricalvideomaker.videoforstatus.R;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import app.songs.select.VideoAdActivity;

import java.util.ArrayList;
import java.util.List;

public class AdsManager {
    public static RewardedAd rewardedAd;
    /**
     * Set in onUserEarnedReward and checked in onRewardedAdClosed, so content opens only when a
     * reward came before the close.
     */
    public static boolean rewardEarned = false;
    /**
     * Shared by the rewarded paths: the reward, close and show-failure callbacks, showUnityAd's
     * not-ready rewarded case and the Unity rewarded finish each dismiss it.
     */
    public static Dialog progressDialog;
    public static InterstitialAd facebookInterstitial;
    public static com.google.android.gms.ads.InterstitialAd googleInterstitial;
    /**
     * The single native ad currently bound to a view; a newly loaded one destroys and replaces it.
     */
    public static UnifiedNativeAd nativeAd = null;
    /**
     * Set by showUnityAd and read by UnityAdsListener when the rewarded placement finishes, which
     * clears it afterwards.
     */
    public static Activity currentActivity;


    /**
     * Preloads, but does not show, the interstitial for the network at the current stored
     * position; showNextAd shows it later. The type is trimmed and lowercased, so " G" takes the
     * Google branch. Any type other than "f" or "g", such as "u", loads nothing here. The "g"
     * branch sends no broadcast when offline.
     */
    public static void showInterstitial(final Activity activity) {
        String ads_type = AdsConfig.getNextAdType(activity);
        ads_type = ads_type.trim().toLowerCase();
        if (ads_type.equals("f")) { //facebook
            if (isNetworkAvailable(activity)) {
                // Each call destroys and replaces the static ad object, and showNextAd shows
                // whatever is stored here.
                if (facebookInterstitial != null)
                    facebookInterstitial.destroy();
                facebookInterstitial = new InterstitialAd(activity, activity.getResources().getString(R.string.facebook_fullscreen_id));
                AdSettings.addTestDevice(activity.getResources().getString(R.string.fb_test_id));
                FacebookInterstitialListener interstitialListener = new FacebookInterstitialListener(activity);
                facebookInterstitial.loadAd(facebookInterstitial.buildLoadAdConfig().withAdListener(interstitialListener).build());
            } else {
                sendAdBroadcast(activity);
            }
        } else if (ads_type.equals("g")) {
            if (isNetworkAvailable(activity)) {
                googleInterstitial = new com.google.android.gms.ads.InterstitialAd(activity);
                googleInterstitial.setAdUnitId(activity.getResources().getString(R.string.google_fullscreen));
                // The request with the test device id is made only when the interstitial is neither
                // loading nor loaded.
                if (!googleInterstitial.isLoading() && !googleInterstitial.isLoaded()) {
                    List<String> testDeviceIds = new ArrayList<>();
                    testDeviceIds.add("B3EEABB8EE11C2BE770B684D95219ECB");
                    List<String> configDeviceIds = new ArrayList<>();
                    configDeviceIds.clear();
                    configDeviceIds.addAll(testDeviceIds);
                    RequestConfiguration configuration = new RequestConfiguration.Builder().setTestDeviceIds(configDeviceIds).build();
                    MobileAds.setRequestConfiguration(configuration);
                    AdRequest.Builder requestBuilder = new AdRequest.Builder();
                    requestBuilder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
                    googleInterstitial.loadAd(requestBuilder.build());
                }
                // The listener's callbacks broadcast to this activity and, on onAdClosed(), load
                // the next ad.
                googleInterstitial.setAdListener(new GoogleFullscreenListener(activity));
            }
        }
    }

    /**
     * Called when a screen wants an ad before going on. With no network, or with Priority stored
     * as 0 or missing, it only broadcasts. Otherwise adIndex cycles from 0 to Priority - 1, and
     * only calls that land on 0 try to show an ad. With Priority 3 and adIndex at -1, calls give
     * 0, 1, 2, 0, so the first and fourth calls try.
     */
    public static void showNextAd(final Activity lastActivity){
        final SharedPreferences prf = PreferenceManager.getDefaultSharedPreferences(lastActivity);
        // Kept for UnityAdsListener, whose non-rewarded finish broadcasts and preloads on this
        // activity.
        AdsConfig.lastActivity = lastActivity;
        if (isNetworkAvailable(lastActivity)) {
            if (prf.getInt("Priority", -1) == 0 || prf.getInt("Priority", -1) == -1) {
                sendAdBroadcast(lastActivity);
            } else {
                int priority = prf.getInt("Priority", 3);
                // Pre-increment, then wrap to 0 at Priority. With Priority 1 every call gives 0,
                // and a Priority below -1 also gives 0 on every call because the comparison is
                // always true.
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
                            // Unlike getNextAdType, this picks a type and moves the position on.
                            // With "f,g" and a total of 2: position 0 shows "f" and stores 1, then
                            // position 1 shows "g" and stores 2. apply() updates the in-memory
                            // values at once, so the showInterstitial call below already reads the
                            // new position and preloads the network due next time.
                            if (prf.getInt("AdsPosition", 0) < prf.getInt("AdsTotalPosition", 0)) {
                                ads_type = splitArr[prf.getInt("AdsPosition", 0)];
                                int nextPosition = prf.getInt("AdsPosition", 0) + 1;
                                prf.edit().putInt("AdsPosition", nextPosition).apply();
                                Log.e("mAppConstant", "mgetNextAds: " + ads_type);
                            } else {
                                // Once the position reaches the total, the first entry is used and
                                // 1 is stored, so the next pick is the second entry, not the first
                                // again.
                                ads_type = splitArr[0];
                                prf.edit().putInt("AdsPosition", 1).apply();
                                Log.e("mAppConstant", "mgetNextAds: " + ads_type);
                            }
                        } else {
                            ads_type = "f";
                        }
                    } else {
                        ads_type = "f";
                    }
                    ads_type = ads_type.trim().toLowerCase();
                    // When an ad is shown, no broadcast is sent here; FacebookInterstitialListener
                    // broadcasts and preloads when the ad is dismissed.
                    if (ads_type.equals("f")) { //facebook
                        if (facebookInterstitial != null && facebookInterstitial.isAdLoaded()) {
                            facebookInterstitial.show();
                            isInterstitialLoaded = true;
                        } else {
                            sendAdBroadcast(lastActivity);
                        }
                    } else if (ads_type.equals("g")) {
                        // Shown only when googleInterstitial exists and is loaded. Otherwise the
                        // screen gets the broadcast.
                        if (googleInterstitial != null && googleInterstitial.isLoaded()) {
                            googleInterstitial.show();
                            isInterstitialLoaded = true;
                        } else {
                            sendAdBroadcast(lastActivity);
                        }
                    } else if (ads_type.equals("u")) {
                        showUnityAd(lastActivity, lastActivity.getResources().getString(R.string.placementId));
                        isInterstitialLoaded = true;
                    } else {
                        sendAdBroadcast(lastActivity);
                    }
                    // Nothing was shown and the screen has already had its broadcast, so the
                    // network due next is preloaded now.
                    if (!isInterstitialLoaded) {
                        showInterstitial(lastActivity);
                    }
                } else {
                    // Calls between due ones let the screen go straight on and preload nothing.
                    sendAdBroadcast(lastActivity);
                }
            }
        } else {
            sendAdBroadcast(lastActivity);
        }
    }



    /**
     * Requests one native ad and, when it arrives, builds its view into the activity's
     * native_banner_ad_container, which is made visible only in that callback. Video in the ad
     * starts muted. A failed load leaves the container as it was, and the callback expects the
     * calling activity to hold that container.
     */
    public static void loadNativeAd(final Activity activity) {
        String adunitID = activity.getResources().getString(R.string.google_native_Advance);

        AdLoader.Builder loaderBuilder = new AdLoader.Builder(activity, adunitID);
        UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeAdLoadedListener = new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(final UnifiedNativeAd unifiedNativeAd) {
                // Only one native ad is kept. The old one is destroyed before it is replaced.
                if (nativeAd != null) {
                    nativeAd.destroy();
                }
                nativeAd = unifiedNativeAd;
                FrameLayout frameLayout = activity.findViewById(R.id.native_banner_ad_container);
                frameLayout.setVisibility(View.VISIBLE);
                LayoutInflater inflater = activity.getLayoutInflater();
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

                ((TextView) unifiedNativeAdView.getHeadlineView()).setText(unifiedNativeAd.getHeadline());

                // These assets aren't guaranteed to be in every UnifiedNativeAd, so it's important to
                // check before trying to display them.
                MediaView mediaView = unifiedNativeAdView.getMediaView();
                mediaView.setMediaContent(unifiedNativeAd.getMediaContent());

                // Missing optional assets become INVISIBLE and keep their space in the layout,
                // except the icon, which becomes GONE.
                if (unifiedNativeAd.getBody() == null) {
                    unifiedNativeAdView.getBodyView().setVisibility(View.INVISIBLE);
                } else {
                    unifiedNativeAdView.getBodyView().setVisibility(View.VISIBLE);
                    ((TextView) unifiedNativeAdView.getBodyView()).setText(unifiedNativeAd.getBody());
                }

                if (unifiedNativeAd.getCallToAction() == null) {
                    unifiedNativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
                } else {
                    unifiedNativeAdView.getCallToActionView().setVisibility(View.VISIBLE);
                    ((Button) unifiedNativeAdView.getCallToActionView()).setText(unifiedNativeAd.getCallToAction());
                }

                if (unifiedNativeAd.getIcon() == null) {
                    unifiedNativeAdView.getIconView().setVisibility(View.GONE);
                } else {
                    ((ImageView) unifiedNativeAdView.getIconView()).setImageDrawable(unifiedNativeAd.getIcon().getDrawable());
                    unifiedNativeAdView.getIconView().setVisibility(View.VISIBLE);
                }

                if (unifiedNativeAd.getPrice() == null) {
                    unifiedNativeAdView.getPriceView().setVisibility(View.INVISIBLE);
                } else {
                    unifiedNativeAdView.getPriceView().setVisibility(View.VISIBLE);
                    ((TextView) unifiedNativeAdView.getPriceView()).setText(unifiedNativeAd.getPrice());
                }

                if (unifiedNativeAd.getStore() == null) {
                    unifiedNativeAdView.getStoreView().setVisibility(View.INVISIBLE);
                } else {
                    unifiedNativeAdView.getStoreView().setVisibility(View.VISIBLE);
                    ((TextView) unifiedNativeAdView.getStoreView()).setText(unifiedNativeAd.getStore());
                }

                if (unifiedNativeAd.getStarRating() == null) {
                    unifiedNativeAdView.getStarRatingView().setVisibility(View.INVISIBLE);
                } else {
                    ((RatingBar) unifiedNativeAdView.getStarRatingView())
                            .setRating(unifiedNativeAd.getStarRating().floatValue());
                    unifiedNativeAdView.getStarRatingView().setVisibility(View.VISIBLE);
                }

                if (unifiedNativeAd.getAdvertiser() == null) {
                    unifiedNativeAdView.getAdvertiserView().setVisibility(View.INVISIBLE);
                } else {
                    ((TextView) unifiedNativeAdView.getAdvertiserView()).setText(unifiedNativeAd.getAdvertiser());
                    unifiedNativeAdView.getAdvertiserView().setVisibility(View.VISIBLE);
                }

                // Called after every asset view has been assigned, so the ad is bound to the views
                // set above.
                unifiedNativeAdView.setNativeAd(unifiedNativeAd);
                // Clearing first makes a later load replace the previous ad view instead of adding
                // a second one.
                frameLayout.removeAllViews();
                frameLayout.addView(unifiedNativeAdView);
            }
        };
        loaderBuilder.forUnifiedNativeAd(nativeAdLoadedListener);
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
        NativeAdOptions nativeAdOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
        loaderBuilder.withNativeAdOptions(nativeAdOptions);
        AdListener adListener = new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // Load failures are ignored.
            }
        };
        loaderBuilder.withAdListener(adListener);
        AdLoader adLoader = loaderBuilder.build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Lets the waiting screen go on by sending an implicit broadcast. Its action is the app's
     * package name, a dot and a suffix chosen from AdsConfig.currentScreen. Most suffixes equal
     * the screen name, but some differ: nav_favmain sends the package name followed by
     * .navigatiofavact_event, and Videoeditornext sends .Videoeditornext_event. An empty or
     * unlisted screen name sends nothing, so a new screen name needs its own branch here before it
     * gets any signal.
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
     * Same check as AdsConfig.isNetworkConnected: true only when an active network exists and
     * reports itself connected.
     */
    public static boolean isNetworkAvailable(Activity activity) {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);

        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
    }



    /**
     * Loads a rewarded ad and shows it as soon as it loads, with a non-cancelable progress dialog
     * on screen meanwhile. Several callbacks cast the activity to VideoAdActivity, so only such an
     * activity can call this. On a load failure it tries the Unity rewarded placement, and
     * showUnityAd closes the dialog with a toast if that is not ready. Each call replaces the
     * static ad and dialog with new ones.
     */
    public static void showRewardedAd(final Activity activity) {
        // Cleared first so a reward from an earlier ad cannot open content for this one.
        rewardEarned = false;
        progressDialog = new Dialog(activity);
        progressDialog.setContentView(R.layout.ads_progress_dialog);
        progressDialog.setCancelable(false);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        progressDialog.show();
        String unitId = activity.getResources().getString(R.string.google_rewardedId);


        rewardedAd = new RewardedAd(activity, unitId);
        RewardedAdCallback rewardedAdCallback = new RewardedAdCallback() {
            @Override
            public void onUserEarnedReward(RewardItem rewardItem) {
                Log.d("mAds_Manage_Class", "onUserEarnedReward: ");
                if (progressDialog != null)
                    progressDialog.dismiss();
                rewardEarned = true;
            }

            @Override
            public void onRewardedAdClosed() {
                // Closing closes the progress and opens the content only after a reward. The flag
                // is reset so a later close does not open it again.
                if (progressDialog != null)
                    progressDialog.dismiss();
                if (rewardEarned) {
                    ((VideoAdActivity) activity).showAdThenOpen();
                    rewardEarned = false;
                }
                Log.d("mAds_Manage_Class", "onRewardedAdClosed: ");
            }

            @Override
            public void onRewardedAdOpened() {
                Log.d("mAds_Manage_Class", "onRewardedAdOpened: ");
            }

            @Override
            public void onRewardedAdFailedToShow(AdError i) {
                Log.e("mAds_Manage_Class", "onRewardedVideoAdFailedToLoad: ");
                // Only code 3 falls back to Unity. Any other code closes the progress and says
                // no ad is available.
                if (i.getCode() == 3)
                    showUnityAd(activity, activity.getResources().getString(R.string.Unity_rewardedId));
                else {
                    if (progressDialog != null)
                        progressDialog.dismiss();
                    ((VideoAdActivity) activity).showUnavailableToast();
                }
            }
        };
        RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback() {
            @Override
            public void onRewardedAdLoaded() {
                Log.e("mAds_Manage_Class", "onRewardedVideoAdLoaded: ");
                rewardedAd.show(activity, rewardedAdCallback);
            }

            @Override
            public void onRewardedAdFailedToLoad(LoadAdError adError) {
                Log.e("mAds_Manage_Class", "onRewardedVideoAdFailedToLoad: "+adError.getMessage());
                // Passing the Unity rewarded id makes showUnityAd's not-ready case end with the
                // unavailable toast rather than a broadcast.
                showUnityAd(activity, activity.getResources().getString(R.string.Unity_rewardedId));
            }
        };


        if (!rewardedAd.isLoaded()) {
            Log.d("TAG", "The rewarded ad wasn't loaded yet.");
        }
        AdRequest.Builder requestBuilder = new AdRequest.Builder();
        requestBuilder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
        rewardedAd.loadAd(requestBuilder.build(), adLoadCallback);
    }


    /**
     * Shows the placement if Unity reports it ready; the outcome then arrives in
     * UnityAdsListener.onUnityAdsFinish, which uses currentActivity. If it is not ready, the
     * rewarded placement ends the rewarded flow with a toast, and any other placement lets the
     * screen go on and preloads the next interstitial.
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
     * Receives Unity Ads events; only the finish event acts, and the others just log.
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
            // Only a placement id equal to the literal rewardedVideo takes the rewarded path,
            // whatever the finish state; it opens content on currentActivity as a VideoAdActivity
            // and then clears it. Any other placement counts as an interstitial and continues on
            // AdsConfig.lastActivity, the activity last passed to showNextAd.
            if (placementId.equals("rewardedVideo")) {
                if (progressDialog != null)
                    progressDialog.dismiss();

                ((VideoAdActivity) currentActivity).showAdThenOpen();
                currentActivity = null;

            } else {
                sendAdBroadcast(AdsConfig.lastActivity);
                showInterstitial(AdsConfig.lastActivity);
            }
        }
    }

}

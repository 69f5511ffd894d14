/*
 * Holds shared ad state as static fields, plus helpers that read preferences and system services.
 * getNextAdType reads the comma-separated network list and the position that AdsManager.showNextAd
 * advances, without changing either. As a result, a preload names the network that the next shown
 * ad will use. shouldShowRateDialog decides on the rate dialog from the network state, the first
 * ad group's count and a stored rated flag.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.util.Log;

import java.util.ArrayList;

public class AdsConfig {

    public static Activity lastActivity;
    /**
     * Starts at -1 so that the first pre-increment in AdsManager.showNextAd gives 0, which makes
     * the very first call eligible to show an ad.
     */
    public static int adIndex = -1;
    public static ArrayList<AdGroup> adGroups = new ArrayList<>();
    public static int placeIndex;
    /**
     * AdsManager.sendAdBroadcast reads this to choose the broadcast action; while it is empty or
     * holds an unlisted name, no broadcast is sent.
     */
    public static String currentScreen ="";


    public static String getNextAdType(final Activity activity) {
        String ads_type = "f";

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        String mAdsType = prefs.getString("mAdsType", "");

        if (mAdsType == null || mAdsType.equals("")) {
            return ads_type;
        }

        String[] splitArr = mAdsType.split(",");

        // With mAdsType "f,g,u", AdsTotalPosition 3 and AdsPosition 1 this returns "g"; once
        // AdsPosition reaches 3 it returns "f". A value made only of commas splits to an empty
        // array and keeps "f".
        if ((splitArr != null) && (splitArr.length > 0)) {
            if (prefs.getInt("AdsPosition", 0) < prefs.getInt("AdsTotalPosition", 0)) {
                ads_type = splitArr[prefs.getInt("AdsPosition", 0)];
                Log.e("mAppConstant", "mgetNextAds Load: " + (ads_type));
            } else {
                ads_type = splitArr[0];
                Log.e("mAppConstant", "mgetNextAds Load: " + (ads_type));

            }
        }

        return ads_type;
    }


    public static boolean isNetworkConnected(Activity activity) {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);

        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
    }


    /**
     * setPackage limits the intent to the Play Store app. NEW_TASK lets it start from any
     * activity, and NO_HISTORY keeps the page off the back stack once the user leaves it.
     */
    public static void openPlayStore(Activity activity, String packageName) {
        Intent intent=new Intent (Intent.ACTION_VIEW);
        intent.setData(Uri.parse ("https://play.google.com/store/apps/details?id="+ packageName));
        intent.setPackage("com.android.vending");
        intent.addFlags (Intent.FLAG_ACTIVITY_NO_HISTORY |Intent.FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        activity.startActivity(intent);
    }


    /**
     * Returns true only when a network is connected, the first ad group has limit.count.value
     * above zero, and isRated is 0 (a missing key also counts as 0); an empty list or any null
     * link gives false.
     */
    public static boolean shouldShowRateDialog(Activity context, PreferenceStore preferenceStore) {
                if (AdsConfig.isNetworkConnected(context)) {
                    if (adGroups != null && adGroups.size() > 0) {
                        if (adGroups.get(0).limit != null) {
                            if (adGroups.get(0).limit.count != null) {
                                if (adGroups.get(0).limit.count.value > 0) {
                                    if (preferenceStore.preferences.getInt("isRated", 0) == 0)
                                        return true;
                                }
                            }
                        }
                    }
                }
                return false;

    }


}

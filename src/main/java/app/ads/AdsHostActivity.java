/*
 * Base activity that loads remote ad settings and shows ad-related dialogs. initAds starts a
 * FetchAdsTask. That task requests the server configuration for this package, stores flags in
 * shared preferences through preferenceStore and rebuilds the static AdsConfig.adGroups list. Back
 * on the main thread it then sends a broadcast and asks AdsManager for an interstitial.
 * showAdDialog, showRateDialog and showExitDialog build non-cancelable dialogs from layouts, and
 * the rate dialog depends on the show_rate count parsed into the first ad group. onCreate must run
 * first, since it creates preferenceStore.
 */
package app.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.app.video.videoeffects.Ads_classapp.Partically_TrendingAppScreen;
import com.app.video.videoeffects.activity.Partically_LyricalMainActivity;
import com.app.video.videoeffects.view.VTextViewMedium;
import com.bumptech.glide.Glide;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.kenny.lyricalvideomaker.videoforstatus.R;
import com.loopj.android.http.HttpGet;
import com.unity3d.ads.UnityAds;

import cz.msebera.android.httpclient.client.ClientProtocolException;
import cz.msebera.android.httpclient.client.HttpClient;
import cz.msebera.android.httpclient.impl.client.BasicResponseHandler;
import cz.msebera.android.httpclient.impl.client.HttpClientBuilder;


import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import cz.msebera.android.httpclient.client.utils.HttpClientUtils;

public class AdsHostActivity extends AppCompatActivity
{
    /**
     * Created in onCreate and null until then, so the fetch task, setDefaultAdsConfig and the rate
     * handler all need onCreate to have run first.
     */
    public PreferenceStore preferenceStore;

    /**
     * One-shot background load of the ad configuration; its HTTP client is built in the
     * constructor and closed when doInBackground ends, so an instance serves a single request.
     */
    public class FetchAdsTask extends AsyncTask<String, Void, Void> {
        public String responseBody;
        public HttpClient httpClient;

        public FetchAdsTask() {
            httpClient = HttpClientBuilder.create().build();
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(String... strings) {
            // The request is keyed by this app's package name; the string arguments passed to
            // execute are not used.
            try {
                HttpGet httpGet = new HttpGet("https://adserver.example/Ads/Services/app_services.php?app_id=" +getPackageName());
                BasicResponseHandler responseHandler = new BasicResponseHandler();
                // BasicResponseHandler returns the body as text and throws for error status codes,
                // which ends up in the ClientProtocolException catch below.
                this.responseBody = this.httpClient.execute(httpGet, responseHandler);
                // The list is replaced only after a response arrives, so a network failure keeps
                // the previous groups, while a JSON failure leaves this new list empty.
                AdsConfig.adGroups = new ArrayList<>();
                try {
                    JSONObject response = new JSONObject(this.responseBody);
                    AdGroup adGroup = new AdGroup();
                    JSONObject appDetails = response.optJSONObject("App_Details");
                    // Both values are read and discarded, but getString throws if either key is
                    // missing, which skips all the parsing after it.
                    if (appDetails != null) {
                        appDetails.getString("app_id");
                        appDetails.getString("app_name");
                    }
                    JSONObject flags = response.optJSONObject("Flags");
                    AdLimit limit = new AdLimit();
                    if (flags != null) {
                        JSONObject adsPriority = flags.optJSONObject("ads_priority");
                        if (adsPriority != null) {
                            // Each flag object must carry both Summary and value; a missing key
                            // throws and stops the parse at that point.
                            adsPriority.getString("Summary");
                            int priority = adsPriority.getInt("value");
                            preferenceStore.saveInt("Priority", priority);
                        }
                        JSONObject adsType = flags.optJSONObject("ads_type");
                        if (adsType != null) {
                            adsType.getString("Summary");
                            int extraparameter = adsType.getInt("value");
                            preferenceStore.saveInt("extraparameter", extraparameter);
                        }
                        JSONObject show_rate = flags.optJSONObject("show_rate");
                        if (show_rate != null) {
                            show_rate.getString("Summary");
                            int show_rate_value = show_rate.getInt("value");
                            AdCount adCount = new AdCount();
                            adCount.setValue(show_rate_value);
                            // This count becomes limit.count.value, the number of showRateDialog
                            // calls between rate prompts.
                            limit.setCount(adCount);
                        }
                        JSONObject getStarted = flags.optJSONObject("get_started");
                        if (getStarted != null) {
                            getStarted.getString("Summary");
                            // Stored under the same key as ads_type; when both flags are present
                            // this later write is the one that remains.
                            int extraparameter = getStarted.getInt("value");
                            preferenceStore.saveInt("extraparameter", extraparameter);
                        }
                        JSONObject isUpdate = flags.optJSONObject("is_update");
                        if (isUpdate != null) {
                            isUpdate.getString("Summary");
                            int extraparameter = isUpdate.getInt("value");
                            preferenceStore.saveInt("Is_Update", extraparameter);
                        } else {
                            // When the flag is absent, -1 is stored instead, replacing any earlier
                            // value.
                            preferenceStore.saveInt("Is_Update", -1);
                        }
                        JSONObject adsSequence = flags.optJSONObject("ads_sequence");
                        if (adsSequence != null) {
                            adsSequence.getString("Summary");
                            String sequence = adsSequence.getString("value");
                            // An empty or absent sequence falls back to the single-entry default
                            // written by setDefaultAdsConfig.
                            if (sequence != null && !sequence.equals("")) {
                                String[] split = sequence.split(",");
                                if (split == null || split.length <= 0) {
                                    setDefaultAdsConfig();
                                } else {
                                    // Example: the value "f,g,u" is stored whole as mAdsType, with
                                    // AdsPosition reset to 0 and AdsTotalPosition set to 3, the
                                    // entry count.
                                    preferenceStore.saveString("mAdsType", sequence);
                                    preferenceStore.saveInt("AdsPosition", 0);
                                    preferenceStore.saveInt("AdsTotalPosition", split.length);
                                }
                            } else {
                                setDefaultAdsConfig();
                            }
                        } else {
                            setDefaultAdsConfig();
                        }
                        // The limit is attached to the group only inside the Flags branch.
                        adGroup.setLimit(limit);
                    }
                    // Unlike the flag objects, this array is required: getJSONArray throws when it
                    // is missing, so no group is added.
                    JSONArray popup_ads = response.getJSONArray("Popup_Ads");
                    if (popup_ads != null) {
                        ArrayList<PopupAd> adUnits = new ArrayList<>();
                        for (int i = 0; i < popup_ads.length(); i++) {
                            // Every entry must have all six keys; one missing key or a non-numeric
                            // is_redirect aborts the whole parse.
                            JSONObject popupAdJson = popup_ads.getJSONObject(i);
                            PopupAd popupAd = new PopupAd();
                            popupAd.setAppId(popupAdJson.getString("app_id"));
                            popupAd.setName(popupAdJson.getString("app_name"));
                            popupAd.setDescription(popupAdJson.getString("app_description"));
                            popupAd.setIcon(popupAdJson.getString("app_icon"));
                            popupAd.setImage(popupAdJson.getString("ads_image"));
                            popupAd.setRedirect(popupAdJson.getInt("is_redirect"));
                            adUnits.add(popupAd);
                        }
                        adGroup.setAdUnits(adUnits);
                    }
                    // Also required; app_id is kept as the item link and app_icon as its image
                    // path, while app_description is read only to check it is present.
                    JSONArray trendingApps = response.getJSONArray("Trending_Apps");
                    if (trendingApps != null) {
                        ArrayList<AppItem> appItems = new ArrayList<>();
                        for (int i2 = 0; i2 < trendingApps.length(); i2++) {
                            JSONObject appJson = trendingApps.getJSONObject(i2);
                            AppItem appItem = new AppItem();
                            appItem.setLink(appJson.getString("app_id"));
                            appItem.setTitle(appJson.getString("app_name"));
                            appJson.getString("app_description");
                            appItem.setImagePath(appJson.getString("app_icon"));
                            appItems.add(appItem);
                        }
                        adGroup.setPlacements(appItems);
                    }
                    // Exactly one group is added per successful parse, so readers find it at index
                    // 0.
                    AdsConfig.adGroups.add(adGroup);
                    Log.e("mAds_Api_Class", "doInBackground:Complate Ads Responce ");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Runs on every path, so the client is closed after success and after each caught
                // failure.
                HttpClientUtils.closeQuietly(this.httpClient);
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            Intent userAction = new Intent(getPackageName() + ".USER_ACTION");
            sendBroadcast(userAction);
            AdsManager.showInterstitial(AdsHostActivity.this);
        }
    }

    /**
     * Default ad sequence: one entry "f", at position 0 of 1. It writes the same three keys as a
     * parsed sequence, each in its own asynchronous apply.
     */
    public void setDefaultAdsConfig() {
        preferenceStore.preferences.edit().putString("mAdsType", "f").apply();
        preferenceStore.preferences.edit().putInt("AdsPosition", 0).apply();
        preferenceStore.preferences.edit().putInt("AdsTotalPosition", 1).apply();
    }

    /**
     * The fetch runs on a background thread, so the SDK setup below does not wait for it; Unity is
     * initialized with test mode off before its listener is added.
     */
    public void initAds() {
        new FetchAdsTask().execute(new String[0]);
        MobileAds.initialize(this);
        AudienceNetworkAds.initialize(this);

        AdsManager.UnityAdsListener listener = new AdsManager.UnityAdsListener();
        UnityAds.initialize(getApplicationContext(), getResources().getString(R.string.unityGameID), false);
        UnityAds.addListener(listener);
    }

    /**
     * Shows one PopupAd; the dialog ignores back presses and outside touches, so only the handlers
     * below can dismiss it.
     */
    public void showAdDialog(final PopupAd ads
    )
    {
        Log.e("mAds_Api_Class", "Partically_AdsDialog: ");
        final Dialog dialog = new Dialog(this, R.style.ThemeWithCorners);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.ads_dialog);
        ImageView imgLogo = (ImageView) dialog.findViewById(R.id.imgLogo);
        TextView txtTitle = (VTextViewMedium) dialog.findViewById(R.id.txtTitle);
        TextView txtDescription = (VTextViewMedium) dialog.findViewById(R.id.txtDescription);
        VTextViewMedium txtInstall = (VTextViewMedium) dialog.findViewById(R.id.btnInstall);
        TextView txtNoThanks = (VTextViewMedium) dialog.findViewById(R.id.btnNoThanks);
        LinearLayout mainView = (LinearLayout) dialog.findViewById(R.id.mainView);
        String iconurl = "";
        // The icon path is preferred over the ad image; either is relative and gets the ad server
        // base put in front.
        if (ads != null && ads.icon != null && !ads.icon.equals("")) {
            iconurl = "https://adserver.example/Ads/" + ads.icon;
        } else if (ads != null && ads.image != null && !ads.image.equals("")) {
            iconurl = "https://adserver.example/Ads/" + ads.image;
        }
        Glide.with(this).load(iconurl).into(imgLogo);
        txtTitle.setText(ads.name);
        txtDescription.setText(ads.description);
        // With redirect 1 the No thanks button is hidden and neither handler dismisses, so the
        // dialog stays open and each tap on the main view opens the store again; with 0 both
        // handlers close it.
        if (ads.redirect == 1) {
            txtNoThanks.setVisibility(View.GONE);
        } else {
            txtNoThanks.setVisibility(View.VISIBLE);
        }
        mainView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdsConfig.openPlayStore(AdsHostActivity.this, ads.appId);
                if (ads.redirect == 0) {
                    dialog.dismiss();
                }
            }
        });
        txtNoThanks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ads.redirect == 0) {
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }

    /**
     * Builds the rating dialog on every call but shows it only when the call count reaches the
     * server's show_rate value.
     */
    public void showRateDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.setCancelable(false);
        // The title feature must be removed before setContentView, or the
        // call throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.rateapp_dialog);
        ImageView btnReviewRate = (ImageView) dialog.findViewById(R.id.btn5StareRate);
        TextView noThanksButton = (TextView) dialog.findViewById(R.id.btnNoThanks);
        btnReviewRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdsConfig.openPlayStore(AdsHostActivity.this, getPackageName());
                // isRated 1 is written only through this button; No thanks leaves it unchanged.
                preferenceStore.preferences.edit().putInt("isRated", 1).apply();
                dialog.dismiss();
            }
        });
        noThanksButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // AdsConfig.placeIndex is static, so the count carries across activity instances. Example:
        // with show_rate 3 and placeIndex at 0, the first two calls raise it to 1 and 2 without
        // showing; the third reaches 3, resets it to 0 and shows the dialog.
        AdsConfig.placeIndex++;
        if (AdsConfig.placeIndex >= AdsConfig.adGroups.get(0).limit.count.value) {
            AdsConfig.placeIndex = 0;
            dialog.show();
        }
    }

    /**
     * Exit prompt: Close finishes this activity and also Partically_LyricalMainActivity.instance
     * when that is set, while Rate opens the store without closing the dialog.
     */
    public void showExitDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.exit_app);
        TextView btnRate = (VTextViewMedium) dialog.findViewById(R.id.btnRate);
        TextView btnClose = (VTextViewMedium) dialog.findViewById(R.id.closeapp);
        TextView exit_btnContinue = (VTextViewMedium) dialog.findViewById(R.id.btnContinue);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Activity activity =  Partically_LyricalMainActivity.instance;
                if (activity != null) {
                    activity.finish();
                }
                AdsHostActivity.this.finish();
            }
        });
        exit_btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
              // onBackPressed runs only when Partically_TrendingAppScreen.instance is non-null;
              // otherwise Continue just closes the dialog.
              if (Partically_TrendingAppScreen.instance != null) {
                    AdsHostActivity.this.onBackPressed();
                }
            }
        });
        btnRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdsConfig.openPlayStore(AdsHostActivity.this, getPackageName());
            }
        });
        dialog.show();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Looks up the platform status bar height dimension; a result of 0 means it was not found,
        // and the height then stays 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int actionSize = 0;
        // Get the screen's density scale
        final float scale = Resources.getSystem().getDisplayMetrics().densityDpi / 160f;
        // Convert the dps to pixels, based on density scale
        actionSize = Math.round(24 * scale);
        int statusBarHeight = 0;
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        // Example: at 480 dpi the scale is 3 and actionSize is 72 px. A taller status bar selects
        // the no-action-bar theme; otherwise the window goes full screen, including when the
        // height lookup failed.
        if ((statusBarHeight > actionSize)) {
            setTheme(R.style.AppTheme_NoActionBar);
        }else{
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        preferenceStore = new PreferenceStore(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}

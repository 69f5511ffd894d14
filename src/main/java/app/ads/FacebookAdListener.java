package app.ads;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.kenny.lyricalvideomaker.videoforstatus.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds one NativeAd to one layout. A loaded ad is inflated into the layout, and a failure hides
 * the layout.
 */
public final class FacebookAdListener implements NativeAdListener {

    public final NativeAdLayout layout;
    public final NativeAd ad;
    public final Activity activity;

    public FacebookAdListener(NativeAdLayout layout, NativeAd ad, Activity activity) {
        this.layout   = layout;
        this.ad       = ad;
        this.activity = activity;
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
        // Native ad finished downloading assets
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Native ad failed to load
        Log.e("mAds_Manage_Class", "onError: "+adError.getErrorMessage());
        layout.setVisibility(View.GONE);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Native ad is loaded and ready to be displayed
        Log.e("mAds_Manage_Class", "onAdLoaded: ");
        if (this.ad == null || this.ad != ad) {
            // Ignore callbacks for any ad other than the one this listener was created for
            return;
        }
        // The placeholder is looked up in the whole activity, not the ad layout, and is hidden
        // only when present.
        TextView textView = (TextView) this.activity.findViewById(R.id.TVText);
        if (textView != null) {
            textView.setVisibility(View.GONE);
        }
        // Inflate Native Ad into Container
        inflateAd(this.ad, layout, activity);
    }

    @Override
    public void onAdClicked(Ad ad) {
        // Native ad clicked
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        // Native ad impression
    }

    /**
     * The layout is not cleared, so each call appends another inflated view. unregisterView drops
     * the ad's previous view binding before the new registration.
     */
    private void inflateAd(NativeAd nativeAd, NativeAdLayout nativeAdLayout, Activity activity) {
        // Unregister last ad
        nativeAd.unregisterView();
        // Add the Ad view to the Ad Container
        LayoutInflater inflater = LayoutInflater.from(activity);
        // attachToRoot false applies the parent's layout params without adding the view, which is
        // added explicitly next.
        LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.facebook_native, nativeAdLayout, false);
        nativeAdLayout.addView(adView);
        // Create a AdOptionsView.
        // Add the AdChoices icon
        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView    = new AdOptionsView(activity, nativeAd, nativeAdLayout);
        // The container is emptied so it holds exactly one options view.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        MediaView     nativeAdIcon               = adView.findViewById(R.id.native_ad_icon);
        TextView      nativeAdTitle              = adView.findViewById(R.id.native_ad_title);
        MediaView     nativeAdMedia              = adView.findViewById(R.id.native_ad_media);
        TextView      nativeAdSocialContext      = adView.findViewById(R.id.native_ad_social_context);
        TextView      nativeAdBody               = adView.findViewById(R.id.native_ad_body);
        TextView      sponsoredLabel             = adView.findViewById(R.id.native_ad_sponsored_label);
        Button        nativeAdCallToAction       = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE keeps the button's space, so the layout does not shift when there is no call
        // to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and the button react to clicks. The media and icon views are passed so
        // the SDK fills them with the ad's assets.
        nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);
    }


}

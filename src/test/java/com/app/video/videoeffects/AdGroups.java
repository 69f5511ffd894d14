/*
 * Builds one AdGroup in code and appends it to the static AdsConfig.adGroups list, so a test can
 * choose the popup, the app list and the rate count without fetching a configuration. startCleanly
 * replaces that list before every test, so groups added here last for one test only.
 */
package com.app.video.videoeffects;

import app.ads.AdCount;
import app.ads.AdGroup;
import app.ads.AdLimit;
import app.ads.AdsConfig;
import app.ads.AppItem;
import app.ads.PopupAd;

import java.util.ArrayList;

/** An ad configuration as the parser leaves it, made in code. */
public final class AdGroups {
    private AdGroups() {
    }

    /** One group with the given popup redirect (or no popup when negative), apps and rate count. */
    public static AdGroup install(int popupRedirect, int apps, int rateCount) {
        AdGroup group = new AdGroup();
        ArrayList<PopupAd> popups = new ArrayList<>();
        // A negative redirect still sets a popup list, just an empty one.
        if (popupRedirect >= 0) {
            PopupAd popup = new PopupAd();
            popup.setAppId("com.example.photoframes");
            popup.setName("Photo Frames");
            popup.setDescription("Frames for your photos");
            popup.setIcon("icons/photo_frames.png");
            popup.setRedirect(popupRedirect);
            popups.add(popup);
        }
        group.setAdUnits(popups);
        ArrayList<AppItem> items = new ArrayList<>();
        // Each app gets a link and title numbered from 0, and all share one image path.
        for (int i = 0; i < apps; i++) {
            AppItem item = new AppItem();
            item.setLink("com.example.app" + i);
            item.setTitle("App " + i);
            item.setImagePath("icons/stickers.png");
            items.add(item);
        }
        group.setPlacements(items);
        AdLimit limit = new AdLimit();
        AdCount count = new AdCount();
        // rateCount ends up in limit.count.value, which the rate-dialog tests read and change.
        count.setValue(rateCount);
        limit.setCount(count);
        group.setLimit(limit);
        AdsConfig.adGroups.add(group);
        return group;
    }
}

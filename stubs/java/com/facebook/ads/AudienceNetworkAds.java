/* Stand-in for Facebook Audience Network: SDK start; nothing is contacted. */
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    private AudienceNetworkAds() {
    }

    public static void initialize(Context context) {
    }
}

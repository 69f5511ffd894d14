/* Stand-in for Facebook Audience Network: test device settings. */
package com.facebook.ads;

import java.util.HashSet;
import java.util.Set;

public class AdSettings {
    private static final Set<String> testDevices = new HashSet<>();

    private AdSettings() {
    }

    public static void addTestDevice(String deviceIdHash) {
        // Only records the hash here; the SDK uses it to serve test ads to that device.
        testDevices.add(deviceIdHash);
    }
}

/* Stand-in for Google Mobile Ads (no SDK can load here): shared helper that delivers "no fill". */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

final class StandIn {
    static final int ERROR_CODE_NO_FILL = 3;

    private StandIn() {
    }

    /** Answers later on the main thread, as the SDK does. */
    static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    static LoadAdError noFill() {
        return new LoadAdError(ERROR_CODE_NO_FILL, "No fill.");
    }
}

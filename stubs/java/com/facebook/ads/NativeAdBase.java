/* Stand-in for Facebook Audience Network: the base of native ads. */
package com.facebook.ads;

public interface NativeAdBase extends Ad {
}

/* Stand-in for Facebook Audience Network: the shared load of both ad kinds, which never fills. */
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

abstract class StandInAd<L extends AdListener> implements Ad {
    /** The load configuration: just the listener that hears the answer. */
    public class LoadConfig {
        private final L listener;

        LoadConfig(L listener) {
            this.listener = listener;
        }
    }

    /** Builds a load configuration. */
    public class LoadConfigBuilder {
        private L listener;

        public LoadConfigBuilder withAdListener(L listener) {
            this.listener = listener;
            return this;
        }

        public LoadConfig build() {
            return new LoadConfig(listener);
        }
    }

    private boolean destroyed;

    /** A destroyed ad reports no more loads. */
    public void destroy() {
        destroyed = true;
    }

    public LoadConfigBuilder buildLoadAdConfig() {
        return new LoadConfigBuilder();
    }

    /** Answers "no fill" later on the main thread. */
    public void loadAd(final LoadConfig config) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (config.listener != null && !destroyed) {
                config.listener.onError(this, AdError.NO_FILL);
            }
        });
    }
}

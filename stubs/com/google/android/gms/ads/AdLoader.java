// Stand-in for the AdMob SDK: no network; loads are answered locally with plain ads.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;

public class AdLoader {

    /** A test sets this to make native loads fail. */
    public static boolean failLoads;

    private static int loads;

    private final Builder builder;

    AdLoader(Builder builder) {
        this.builder = builder;
    }

    /**
     * Unlike the SDK, which requests a real ad, this stub keeps one static loads counter across
     * every AdLoader, so the format served depends on all earlier loads.
     */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (failLoads) {
                this.builder.adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
            } else if (loads++ % 2 == 0) {
                // App-install and content ads take turns, so both formats are served.
                this.builder.appInstallListener.onAppInstallAdLoaded(new NativeAppInstallAd(this.builder.adUnitId));
            } else {
                this.builder.contentListener.onContentAdLoaded(new NativeContentAd(this.builder.adUnitId));
            }
        });
    }

    public static class Builder {

        final String adUnitId;

        NativeAppInstallAd.OnAppInstallAdLoadedListener appInstallListener;

        NativeContentAd.OnContentAdLoadedListener contentListener;

        AdListener adListener;

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forAppInstallAd(NativeAppInstallAd.OnAppInstallAdLoadedListener listener) {
            this.appInstallListener = listener;
            return this;
        }

        public Builder forContentAd(NativeContentAd.OnContentAdLoadedListener listener) {
            this.contentListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        /**
         * The options are ignored here, while the SDK applies them to loaded ads.
         */
        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}

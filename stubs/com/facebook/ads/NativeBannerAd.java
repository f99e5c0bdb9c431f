// Stand-in for Facebook Audience Network: no network; a load gives a plain local banner.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class NativeBannerAd implements Ad {

    /** A test sets this to make loads fail. */
    public static boolean failLoads;

    private final String placementId;

    private NativeAdListener adListener;

    public NativeBannerAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(NativeAdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Answers on a later turn of the main looper without any network request, whereas the SDK
     * fetches the ad remotely.
     */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (failLoads) {
                this.adListener.onError(this, new AdError());
            } else {
                this.adListener.onAdLoaded(this);
            }
        });
    }

    public String getAdHeadline() {
        return "Native banner " + this.placementId;
    }
}

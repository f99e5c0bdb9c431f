// Stand-in for the AdMob SDK: no network; loads are answered locally with plain ads.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public abstract class NativeAd {

    private final String adUnitId;

    NativeAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Fixed text here, while the SDK returns the served ad's assets.
     */
    public CharSequence getHeadline() {
        return "Sample ad for " + this.adUnitId;
    }

    public CharSequence getBody() {
        return "A plain ad served on this device.";
    }

    public CharSequence getCallToAction() {
        return "Open";
    }

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }
}

// Stand-in for the AdMob SDK: no network; loads are answered locally with plain ads.
package com.google.android.gms.ads.formats;

public class NativeAdOptions {

    public static final int ORIENTATION_PORTRAIT = 1;

    public static class Builder {

        /**
         * The orientation is ignored, and build() returns empty options.
         */
        public Builder setImageOrientation(int orientation) {
            return this;
        }

        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}

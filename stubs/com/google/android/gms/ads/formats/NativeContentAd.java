// Stand-in for the AdMob SDK: no network; loads are answered locally with plain ads.
package com.google.android.gms.ads.formats;

import java.util.Collections;
import java.util.List;

public class NativeContentAd extends NativeAd {

    public NativeContentAd(String adUnitId) {
        super(adUnitId);
    }

    /**
     * Always empty here, so no content ad has images.
     */
    public List<NativeAd.Image> getImages() {
        return Collections.emptyList();
    }

    public interface OnContentAdLoadedListener {
        void onContentAdLoaded(NativeContentAd ad);
    }
}

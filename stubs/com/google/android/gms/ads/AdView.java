// Stand-in for the AdMob SDK: no network; loads are answered locally with plain ads.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {

    /** A test sets this to make banner loads fail. */
    public static boolean failLoads;

    private String adUnitId;

    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    /**
     * The size is ignored here.
     */
    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Each successful load adds one more TextView child, so repeated loads stack banners, where
     * the SDK renders a fetched ad.
     */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (failLoads) {
                this.adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                return;
            }
            TextView banner = new TextView(getContext());
            banner.setText("Banner ad " + this.adUnitId);
            addView(banner);
            this.adListener.onAdLoaded();
        });
    }
}

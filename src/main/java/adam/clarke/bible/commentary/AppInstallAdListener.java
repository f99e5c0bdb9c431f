/*
 * Shows a loaded AdMob app-install ad in the ad slot of Verses: it inflates the ad layout, lets
 * Verses fill it, then swaps it in for the slot's contents.
 */
package adam.clarke.bible.commentary;

import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;

public class AppInstallAdListener implements NativeAppInstallAd.OnAppInstallAdLoadedListener {

    private final Verses verses;

    public AppInstallAdListener(Verses verses) {
        this.verses = verses;
    }

    @Override
    public void onAppInstallAdLoaded(NativeAppInstallAd ad) {
        NativeAppInstallAdView adView = (NativeAppInstallAdView) this.verses.getLayoutInflater().inflate(R.layout.ad_app_install, null);
        this.verses.populateAppInstallAd(ad, adView);
        // Clearing first keeps a single ad in the slot and replaces any earlier one.
        this.verses.adLayout.removeAllViews();
        this.verses.adLayout.addView(adView);
    }
}

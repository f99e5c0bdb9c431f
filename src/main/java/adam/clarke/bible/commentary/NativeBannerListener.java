/*
 * The first link in the ad chain on Verses: a loaded Facebook native banner is shown in the ad
 * slot as a plain TextView holding the ad's headline.
 */
package adam.clarke.bible.commentary;

import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;

/** Shows Facebook's native banner; when it fails, AdMob's native ad is tried. */
public class NativeBannerListener implements NativeAdListener {

    private final Verses verses;

    public NativeBannerListener(Verses verses) {
        this.verses = verses;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        TextView banner = new TextView(this.verses);
        // The headline comes from the ad object kept on Verses, not from the ad argument.
        banner.setText(this.verses.nativeBannerAd.getAdHeadline());
        this.verses.adLayout.removeAllViews();
        this.verses.adLayout.addView(banner);
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        this.verses.loadAdMobNative();
    }
}

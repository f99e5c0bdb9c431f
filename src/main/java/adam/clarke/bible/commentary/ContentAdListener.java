/*
 * Shows a loaded AdMob content ad on Verses: it inflates a fresh ad_content view with no parent,
 * lets Verses fill it, then puts it in the slot in place of what was there, so only one ad shows.
 */
package adam.clarke.bible.commentary;

import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;

public class ContentAdListener implements NativeContentAd.OnContentAdLoadedListener {

    private final Verses verses;

    public ContentAdListener(Verses verses) {
        this.verses = verses;
    }

    @Override
    public void onContentAdLoaded(NativeContentAd ad) {
        NativeContentAdView adView = (NativeContentAdView) this.verses.getLayoutInflater().inflate(R.layout.ad_content, null);
        this.verses.populateContentAd(ad, adView);
        this.verses.adLayout.removeAllViews();
        this.verses.adLayout.addView(adView);
    }
}

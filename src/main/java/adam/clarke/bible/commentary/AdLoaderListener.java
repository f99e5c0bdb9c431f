/*
 * Holds the Verses screen that built it and, when an AdMob native ad request fails, asks that
 * screen for a banner in the same slot.
 */
package adam.clarke.bible.commentary;

import com.google.android.gms.ads.AdListener;

/** When no native ad comes, a banner is tried. */
public class AdLoaderListener extends AdListener {

    private final Verses verses;

    public AdLoaderListener(Verses verses) {
        this.verses = verses;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        this.verses.loadAdMobBanner();
    }
}

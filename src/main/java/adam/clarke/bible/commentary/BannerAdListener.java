/*
 * Ends the ad fallback chain on Verses: a failed banner hides the whole footer, so no empty ad
 * area is left, whatever the error code.
 */
package adam.clarke.bible.commentary;

import android.view.View;

import com.google.android.gms.ads.AdListener;

/** The banner is the last ad tried: when it fails too, the footer goes. */
public class BannerAdListener extends AdListener {

    private final Verses verses;

    public BannerAdListener(Verses verses) {
        this.verses = verses;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        this.verses.findViewById(R.id.footer).setVisibility(View.GONE);
    }
}

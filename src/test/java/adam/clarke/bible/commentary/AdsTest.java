/*
 * Checks the chapter screen's ad footer against the test doubles' failLoads switches and the
 * natives preference: which network is tried first, how failures fall from Facebook to AdMob
 * native to banner, that a paid purchase hides the footer, and that screen names and menu events
 * reach the analytics tracker. Each test builds fresh Verses screens through Screens, and the
 * After hook resets the shared static switches so one test's failures never leak into the next.
 */
package adam.clarke.bible.commentary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAdView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import billing.Billing;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * The preferences file whose natives and noBanner keys these tests write and read.
     */
    private final SharedPreferences prefs = Bible.getContext().getSharedPreferences("BiblePreferences", 0);

    @After
    public void loadsSucceedAgain() {
        // The flags on the doubles and on Billing are static and outlive a test, so all are
        // cleared after each.
        NativeBannerAd.failLoads = AdLoader.failLoads = AdView.failLoads = Billing.paid = false;
    }

    /** The ad in the footer of a new chapter screen, or null when the footer is hidden. */
    private View ad(int natives) {
        // natives picks the order: per these tests, 2 leads with AdMob native and 1 with the
        // Facebook banner.
        this.prefs.edit().putInt("natives", natives).apply();
        Verses verses = Screens.verses(1, 1, 0, 2, "Genesis", 0);
        // A hidden footer gives null, so null means every network failed or ads were removed.
        return verses.findViewById(R.id.footer).isShown() ? verses.adLayout.getChildAt(0) : null;
    }

    @Test
    public void admobNativeFirstServesBothKindsAndFacebookFirstShowsItsBanner() {
        Set<Class<?>> kinds = new HashSet<>();
        // Two screens are built because the assertion needs the two loads to return different
        // native kinds.
        kinds.add(ad(2).getClass());
        kinds.add(ad(2).getClass());
        assertTrue(kinds.contains(NativeAppInstallAdView.class) && kinds.contains(NativeContentAdView.class));
        assertTrue(Screens.shows(ad(2), "Sample ad for native-unit"));
        assertTrue(Screens.shows(ad(1), "Native banner fb-native-placement"));
    }

    @Test
    public void failedLoadsFallBackFromFacebookToAdmobNativeToBanner() {
        // Each switch stays on as the next is added, so the final ad(1) sees all three networks
        // fail.
        NativeBannerAd.failLoads = true;
        View admob = ad(1);
        assertTrue(admob instanceof NativeAppInstallAdView || admob instanceof NativeContentAdView);
        AdLoader.failLoads = true;
        assertTrue(Screens.shows(ad(1), "Banner ad banner-unit"));
        AdView.failLoads = true;
        assertEquals(null, ad(1));
    }

    @Test
    public void onlyAPaidPurchaseRemovesTheAds() {
        Subscription subscription = Screens.start(Subscription.class, null);
        View buy = ((ViewGroup) subscription.findViewById(android.R.id.content)).getChildAt(0);
        // A click while unpaid must leave ads in place, which the next line checks.
        buy.performClick();
        assertTrue(ad(2) != null);
        Billing.paid = true;
        buy.performClick();
        // A paid purchase records noBanner, which a newly opened chapter honours even with natives
        // set to 2.
        assertTrue(this.prefs.getBoolean("noBanner", false));
        this.prefs.edit().putInt("natives", 2).apply();
        Verses verses = Screens.verses(1, 1, 0, 2, "Genesis", 0);
        assertEquals(Arrays.asList(false, 0), Arrays.asList(verses.findViewById(R.id.footer).isShown(), verses.adLayout.getChildCount()));
    }

    @Test
    public void screenNameAndMenuEventsReachTheTracker() {
        Verses verses = Screens.verses(1, 1, 0, 2, "Genesis", 0);
        // &cd, &ec, &ea and &el are the hit keys for screen name, event category, action and
        // label.
        assertEquals("Verses", verses.analytics.tracker.get("&cd"));
        shadowOf(verses).clickMenuItem(R.id.favorites);
        // Only the last hit is read, so the menu click must be the most recent event sent.
        Map<String, String> hit = verses.analytics.tracker.hits.get(verses.analytics.tracker.hits.size() - 1);
        assertEquals("Chapter/Top Menu/Favorites", hit.get("&ec") + "/" + hit.get("&ea") + "/" + hit.get("&el"));
    }
}

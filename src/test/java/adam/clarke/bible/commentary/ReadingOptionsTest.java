/*
 * Covers the chapter screen's reading options: text size from the text dialog, the commentary and
 * note toggles, search filtering, and the copy, share, WhatsApp and Facebook items of the verse
 * menu. Changes that need a new screen are checked on the next started Verses or on a recreated
 * activity, and rows are read through Screens, which gives empty text for hidden views.
 */
package adam.clarke.bible.commentary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SearchView;
import android.view.MenuItem;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ReadingOptionsTest {

    @Test
    public void chosenTextSizeIsSavedAndTheChapterReopensWithIt() {
        // Opened at verse 3 so the reopened screen can be seen to keep its place.
        Verses verses = Screens.verses(1, 2, 3, 2, "Genesis", 0);
        verses.textButton.performClick();
        // Item 3 of the size list maps to 20 in fontSize.
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(3);
        assertEquals(20, verses.prefs.getInt("fontSize", 0));
        // Picking a size starts the chapter again; the new screen carries the same chapter and
        // verse.
        Verses reopened = Screens.loaded(Screens.next(verses, Verses.class));
        assertEquals(Arrays.asList("Genesis 2", 3), Arrays.asList(reopened.titleView.getText().toString(), reopened.verseNumber));
        TextView verse = reopened.verseList.getChildAt(1).findViewById(R.id.ver_texto);
        // The stored 20 is in sp, so the view's pixel size is 20 times scaledDensity, within 0.01.
        assertEquals(20 * verse.getResources().getDisplayMetrics().scaledDensity, verse.getTextSize(), 0.01);
    }

    @Test
    public void commentaryAndNotesFollowTheirToggles() {
        // Writes a note keyed 1 straight into the database before the screen loads; it shows on
        // the first row.
        BibleDatabase db = new BibleDatabase(Bible.getContext());
        db.load();
        db.saveNote(1, "mine");
        // One controller is kept so recreate rebuilds the same activity and picks up the toggled
        // preference each time.
        ActivityController<Verses> controller = Robolectric.buildActivity(Verses.class, Screens.chapter(1, 1, 0, 2, "Genesis", 0)).setup();
        Verses verses = Screens.loaded(controller.get());
        verses.commentsButton.performClick();
        verses = Screens.loaded(controller.recreate().get());
        // Comments off: all four rows give empty commentary while the note still shows.
        assertEquals(Collections.nCopies(4, ""), Screens.rows(verses, R.id.ver_bis));
        assertEquals("mine", Screens.rows(verses, R.id.ver_note).get(0));
        verses.notesIcon.performClick();
        verses = Screens.loaded(controller.recreate().get());
        // Notes off empties every note view too.
        assertEquals(Collections.nCopies(4, ""), Screens.rows(verses, R.id.ver_note));
        // Turning comments back on restores the first row's remark.
        verses.commentsButton.performClick();
        verses = Screens.loaded(controller.recreate().get());
        assertEquals("A short remark on the opening line.", Screens.rows(verses, R.id.ver_bis).get(0));
    }

    @Test
    public void searchFiltersTheChapterAndClosingBringsItBack() {
        Verses verses = Screens.verses(1, 1, 0, 2, "Genesis", 0);
        // searchItem is private, so it is reached by reflection.
        MenuItem search = ReflectionHelpers.getField(verses, "searchItem");
        search.expandActionView();
        SearchView view = (SearchView) search.getActionView();
        // The filter runs on a worker thread, so each result is waited for rather than read at
        // once.
        view.setQuery("three", false);
        Screens.waitFor(() -> Screens.rows(verses, R.id.ver_numero).size() == 1);
        // Only verse 3 holds the word three.
        assertEquals(Collections.singletonList("3"), Screens.rows(verses, R.id.ver_numero));
        view.setQuery("nothing like this", false);
        Screens.waitFor(() -> Screens.rows(verses, R.id.ver_numero).isEmpty());
        assertEquals(0, verses.verseAdapter.getCount());
        // Collapsing the search brings all four rows back.
        search.collapseActionView();
        Screens.waitFor(() -> verses.verseAdapter.getCount() == 4);
        assertEquals(4, verses.verseAdapter.getCount());
    }

    @Test
    public void verseIsCopiedSharedAndSentToWhatsAppAndFacebook() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.INTERNET");
        Verses verses = Screens.verses(1, 1, 0, 2, "Genesis", 0);
        // Before WhatsApp is installed its item is absent, so verseMenu returns false.
        assertFalse(Screens.verseMenu(verses, 2, "WhatsApp"));
        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        shadowOf(verses.getPackageManager()).installPackage(whatsApp);
        // Copy, Share and WhatsApp all send this same text: reference, quoted verse, app name and
        // store link.
        String text = "Genesis 1:2\n\"Sample line two speaks of light and order.\"\nBible Commentary\n"
                + "https://play.google.com/store/apps/details?id=adam.clarke.bible.commentary";
        Screens.verseMenu(verses, 2, "Copy");
        ClipboardManager clipboard = (ClipboardManager) verses.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(text, clipboard.getText().toString());
        assertTrue(Screens.shows(verses.getWindow().getDecorView(), "Verse copied"));
        Screens.verseMenu(verses, 2, "Share");
        Intent chooser = shadowOf(verses).getNextStartedActivity();
        assertEquals(text, chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));
        Screens.verseMenu(verses, 2, "WhatsApp");
        Intent whats = shadowOf(verses).getNextStartedActivity();
        assertEquals(Arrays.asList("com.whatsapp", text), Arrays.asList(whats.getPackage(), whats.getStringExtra(Intent.EXTRA_TEXT)));
        Screens.verseMenu(verses, 2, "Facebook");
        Intent facebook = shadowOf(verses).getNextStartedActivity();
        assertEquals("com.facebook.FacebookActivity", facebook.getComponent().getClassName());
        // The Facebook quote sits in the params bundle inside METHOD_ARGS and uses curly quotes
        // framed by symbols instead of the plain text block.
        String quote = facebook.getBundleExtra("com.facebook.platform.protocol.METHOD_ARGS").getBundle("params").getString("quote");
        assertEquals("✝️ Genesis 1:2 “Sample line two speaks of light and order.” \uD83D\uDE4F", quote);
    }
}

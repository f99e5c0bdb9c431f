/*
 * Exercises the verse menu's favourites, colour marks and notes on a live chapter screen, then
 * checks that the Favorites and Notes lists show the saved entries and reopen the chapter at that
 * verse. Saved changes reach the rows after a pause, so row checks go through Screens.waitFor
 * before asserting.
 */
package adam.clarke.bible.commentary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class VerseMenuTest {

    private static int background(Verses verses, int position) {
        // Assumes each row's background is a ColorDrawable, which is how marks show.
        return ((ColorDrawable) verses.verseList.getChildAt(position).getBackground()).getColor();
    }

    @Test
    public void favouriteIsAddedListedOpenedAndRemoved() {
        Verses verses = Screens.verses(1, 1, 0, 2, "Genesis", 0);
        // List position 2 is verse 2 of Genesis 1.
        Screens.verseMenu(verses, 2, "Add to favorites");
        assertTrue(Screens.shows(verses.getWindow().getDecorView(), "Added to favorites"));
        Favorites favorites = Screens.start(Favorites.class, null);
        // Favorites rows show the reference, a newline, then the verse text.
        assertTrue(Screens.shows(favorites.getWindow().getDecorView(), "Genesis 1:2\nSample line two speaks of light and order."));
        Screens.tap(favorites, 0);
        Verses opened = Screens.loaded(Screens.next(favorites, Verses.class));
        assertEquals(2, (int) opened.verseNumber);
        // The original screen is reused, and its menu now offers Remove for that verse.
        Screens.verseMenu(verses, 2, "Remove from favorites");
        assertTrue(Screens.shows(verses.getWindow().getDecorView(), "Removed from favorites"));
        // isFavorite takes the verse id as a string.
        assertEquals(false, verses.db.isFavorite("2"));
    }

    @Test
    public void colourMarksAreSavedShownAndCleared() {
        Verses verses = Screens.verses(1, 1, 0, 2, "Genesis", 0);
        Screens.verseMenu(verses, 1, "Mark");
        // The blue and pink buttons of the mark dialog map to the colours thEmselves and wrApped.
        ShadowDialog.getLatestDialog().findViewById(R.id.blue).performClick();
        Screens.verseMenu(verses, 3, "Mark");
        ShadowDialog.getLatestDialog().findViewById(R.id.pink).performClick();
        // Waits for the pink mark on verse 3 to show before reading any background.
        Screens.waitFor(() -> background(verses, 3) != verses.whiteColor);
        assertTrue(Screens.shows(verses.getWindow().getDecorView(), "Verse marked"));
        int blue = verses.getResources().getColor(R.color.thEmselves);
        int pink = verses.getResources().getColor(R.color.wrApped);
        // Verse 2 was never marked and keeps whiteColor.
        assertEquals(Arrays.asList(blue, verses.whiteColor, pink), Arrays.asList(background(verses, 1), background(verses, 2), background(verses, 3)));
        // Removing verse 1's mark leaves verse 3 pink.
        Screens.verseMenu(verses, 1, "Remove mark");
        Screens.waitFor(() -> background(verses, 1) == verses.whiteColor);
        assertEquals(Arrays.asList(verses.whiteColor, pink), Arrays.asList(background(verses, 1), background(verses, 3)));
    }

    private static void writeNote(Verses verses, int position, String text) {
        Screens.verseMenu(verses, position, "Note");
        // The note field is the first child of the dialog's custom frame; the positive button
        // saves it.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ((ViewGroup) dialog.findViewById(android.support.v7.appcompat.R.id.custom)).getChildAt(0)).setText(text);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void noteIsWrittenEditedAndListed() {
        Verses verses = Screens.verses(2, 1, 0, 2, "Exodus", 0);
        writeNote(verses, 2, "first thought");
        Screens.waitFor(() -> Screens.rows(verses, R.id.ver_note).contains("first thought"));
        // Writing again on the same verse replaces the note instead of adding one.
        writeNote(verses, 2, "second thought");
        Screens.waitFor(() -> Screens.rows(verses, R.id.ver_note).contains("second thought"));
        // Exodus 1 has three rows here, and only the second holds a note.
        assertEquals(Arrays.asList("", "second thought", ""), Screens.rows(verses, R.id.ver_note));
        Notes notes = Screens.start(Notes.class, null);
        assertTrue(Screens.shows(notes.getWindow().getDecorView(), "Exodus 1:2\nsecond thought"));
        Screens.tap(notes, 0);
        // Tapping the note opens its chapter at verse 2.
        assertEquals(2, (int) Screens.next(notes, Verses.class).verseNumber);
    }
}

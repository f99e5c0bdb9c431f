/*
 * Follows a chapter from the home list to its verse screen and checks the rows shown, then checks
 * that a chapter opened at a verse scrolls there and that back simply closes it.
 */
package adam.clarke.bible.commentary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ReadingTest {

    @Test
    public void chapterOpenedFromChaptersShowsItsVersesWithCommentary() {
        MainActivity home = Screens.start(MainActivity.class, null);
        // Position 0 on the home list is Genesis; position 1 in its chapter list is chapter 2.
        Screens.tap(home, 0);
        Chapters chapters = Screens.next(home, Chapters.class);
        Screens.tap(chapters, 1);
        Verses verses = Screens.loaded(Screens.next(chapters, Verses.class));
        assertEquals("Genesis 2", verses.titleView.getText().toString());
        // The loading layout becomes INVISIBLE, not GONE, once the verses are in.
        assertEquals(View.INVISIBLE, verses.loadingLayout.getVisibility());
        assertEquals(Arrays.asList("1", "2", "3"), Screens.rows(verses, R.id.ver_numero));
        assertEquals(Arrays.asList("The second chapter begins with a garden.", "A river runs through the sample garden.",
                "The garden is given a keeper."), Screens.rows(verses, R.id.ver_texto));
        // The second verse has no commentary, so its view reads as empty.
        assertEquals(Arrays.asList("Gardens recur in later chapters.", "", "A note on the keeper and the task."),
                Screens.rows(verses, R.id.ver_bis));
    }

    /**
     * The short screen set by Config makes verse 3 something to scroll to rather than already in
     * view.
     */
    @Test
    @Config(qualifiers = "w320dp-h300dp")
    public void openedAtAVerseScrollsToItAndBackReturns() {
        Verses verses = Screens.verses(1, 1, 3, 2, "Genesis", 0);
        Screens.waitFor(() -> verses.verseList.getFirstVisiblePosition() == 3);
        assertEquals(3, verses.verseList.getFirstVisiblePosition());
        verses.onBackPressed();
        assertTrue(verses.isFinishing());
        // Back finishes the screen without starting any other.
        assertEquals(null, shadowOf(verses).getNextStartedActivity());
    }
}

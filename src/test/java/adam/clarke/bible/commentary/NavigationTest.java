/*
 * Exercises moving between chapters: the arrow buttons, horizontal swipes on the verse list, the
 * chapter picker behind the title, the back button and the daily-reading entry. Each test reads
 * what a screen started through Robolectric's shadow and starts it via Screens, so moves are
 * judged by the next screen's title and extras and by the lastExodus and lastBook preferences
 * recorded on arrival.
 */
package adam.clarke.bible.commentary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    /**
     * True only when the arrow carries exactly the gray SRC_ATOP filter, which marks a direction
     * with nowhere to go.
     */
    private static boolean grey(ImageView arrow) {
        int gray = arrow.getResources().getColor(R.color.colorGray);
        return new PorterDuffColorFilter(gray, PorterDuff.Mode.SRC_ATOP).equals(arrow.getColorFilter());
    }

    /**
     * Sends down, one move halfway and up at y 200 over 20 ms; 50 to 300 is a rightward swipe,
     * which the test expects to go back a chapter.
     */
    private static void swipe(Verses verses, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        verses.verseList.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 200, 0));
        verses.verseList.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 200, 0));
        verses.verseList.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, toX, 200, 0));
    }

    @Test
    public void arrowsAndSwipesCrossIntoTheNeighbouringBookAndGreyAtTheEnds() {
        Screens.start(MainActivity.class, null);
        Verses genesis = Screens.verses(1, 2, 0, 2, "Genesis", 0);
        assertFalse(grey(genesis.prevButton) || grey(genesis.nextButton));
        genesis.nextButton.performClick();
        // Next from Genesis 2, the last chapter as given by lastChapter 2, crosses into Exodus 1,
        // whose own lastChapter also comes out as 2.
        Verses exodus = Screens.loaded(Screens.next(genesis, Verses.class));
        assertEquals("Exodus 1", exodus.titleView.getText().toString());
        assertEquals(Integer.valueOf(2), exodus.lastChapter);
        swipe(exodus, 50, 300);
        Verses back = Screens.loaded(Screens.next(exodus, Verses.class));
        assertEquals("Genesis 2", back.titleView.getText().toString());
        swipe(back, 300, 50);
        // From Genesis 2 a leftward swipe starts Exodus again; only the extra is checked, no new
        // screen is built.
        assertEquals("Exodus", shadowOf(back).getNextStartedActivity().getStringExtra("BookName"));
        // Stored as a string, written when Exodus 1 was opened above.
        assertEquals("1", Bible.getContext().getSharedPreferences("BiblePreferences", 0).getString("lastExodus", null));

        Verses first = Screens.verses(1, 1, 0, 2, "Genesis", 0);
        // Leviticus with lastChapter 1 is the final book in the test data, so its next arrow is
        // grey.
        Verses last = Screens.verses(3, 1, 0, 1, "Leviticus", 0);
        assertEquals(true, grey(first.prevButton) && grey(last.nextButton));
        first.prevButton.performClick();
        last.nextButton.performClick();
        assertNull(shadowOf(first).getNextStartedActivity());
        assertNull(shadowOf(last).getNextStartedActivity());
        // Back from a chapter opens the Chapters list of the same book, number 1.
        first.onBackPressed();
        assertEquals(1, Screens.next(first, Chapters.class).getIntent().getIntExtra("Book", 0));
    }

    @Test
    public void pickedChapterOpensAndIsRecordedAsLastRead() {
        Verses verses = Screens.verses(2, 1, 0, 2, "Exodus", 0);
        verses.titleView.performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // Exodus has two chapters here; position 1 in the picker is chapter 2.
        assertEquals(2, picker.getListView().getCount());
        shadowOf(picker.getListView()).performItemClick(1);
        assertEquals("Exodus 2", Screens.next(verses, Verses.class).titleView.getText().toString());
        assertEquals("2", verses.prefs.getString("lastExodus", null));
    }

    @Test
    public void dailyEntryRecordsLastReadCancelsItsNotificationAndSendsTheHit() {
        NotificationManager notifications = (NotificationManager) Bible.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        // Posts under id 3010 so the test can see that opening with Daily 1 cancels it.
        notifications.notify(3010, new Notification());
        // The last argument, 1, marks the entry as coming from the daily reading.
        Verses verses = Screens.verses(2, 2, 1, 2, "Exodus", 1);
        SharedPreferences prefs = verses.prefs;
        assertEquals("2", prefs.getString("lastExodus", null));
        assertEquals(2, prefs.getInt("lastBook", 0));
        assertNull(shadowOf(notifications).getNotification(3010));
        boolean sent = false;
        // Any hit with category Daily counts; its place among the hits is not checked.
        for (Map<String, String> hit : verses.analytics.tracker.hits) {
            sent |= "Daily".equals(hit.get("&ec"));
        }
        assertEquals(true, sent);
        // Back here leads to Chapters of the book that was opened, Exodus.
        verses.onBackPressed();
        assertEquals("Exodus", Screens.next(verses, Chapters.class).getIntent().getStringExtra("BookName"));
    }
}

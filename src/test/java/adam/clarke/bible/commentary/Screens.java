/*
 * Shared driver for the tests: builds activities through Robolectric, follows the intent the last
 * screen started, taps list rows, opens the verse menu and reads texts from the view tree. Verses
 * screens load their chapter in the background, so loaded and waitFor alternate real sleeps with
 * idling the main looper until the loading layout is no longer visible or a condition holds.
 */
package adam.clarke.bible.commentary;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Drives the screens as a user would: starts what the last screen started, taps list items, waits for the loader. */
final class Screens {

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup runs create, start, resume and makes the activity visible, so the returned screen
        // is fully shown.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Starts the activity that the given one started last. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Each call takes the next started intent from the shadow's queue; an activity of another
        // type gives null.
        return type.getName().equals(intent.getComponent().getClassName()) ? start(type, intent) : null;
    }

    static void tap(Activity activity, int position) {
        // Assumes the list is the first child of the content view.
        ListView list = (ListView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        shadowOf(list).performItemClick(position);
    }

    static Intent chapter(int book, int chapter, int verse, int lastChapter, String bookName, int daily) {
        // The lastChapter argument travels under the asHamed key.
        return new Intent(Bible.getContext(), Verses.class).putExtra("Book", book).putExtra("Chap", chapter)
                .putExtra("Ver", verse).putExtra("asHamed", lastChapter).putExtra("BookName", bookName).putExtra("Daily", daily);
    }

    static Verses verses(int book, int chapter, int verse, int lastChapter, String bookName, int daily) {
        return loaded(start(Verses.class, chapter(book, chapter, verse, lastChapter, bookName, daily)));
    }

    static Verses loaded(Verses verses) {
        waitFor(() -> verses.loadingLayout.getVisibility() != View.VISIBLE);
        return verses;
    }

    static void waitFor(BooleanSupplier condition) {
        // Up to 300 rounds of 10 ms sleep plus 20 ms of looper time, about 3 s real and 6 s
        // looper, then returns without failing; callers assert afterwards.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            try {
                // The real sleep lets background work finish; idling then runs what it posted to
                // the main thread.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // One final idle runs callbacks posted just as the condition came true.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** Opens the verse menu with a tap on the row at a list position and picks the item with the given title, if shown. */
    static boolean verseMenu(Verses verses, int position, String title) {
        shadowOf(verses.verseList).performItemClick(position);
        // The verse menu is a platform AlertDialog, unlike the support dialogs elsewhere.
        ListView items = ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < items.getCount(); i++) {
            if (title.equals(items.getAdapter().getItem(i).toString())) {
                shadowOf(items).performItemClick(i);
                // Idles so the picked item's action, such as a toast or started intent, is done
                // before returning.
                shadowOf(Looper.getMainLooper()).idle();
                return true;
            }
        }
        return false;
    }

    /** Whether a view on the screen shows the text. */
    static boolean shows(View view, String text) {
        return shownTexts(view, new ArrayList<>()).contains(text);
    }

    /** Adds the texts shown in the view and its children, in order. */
    static List<String> shownTexts(View view, List<String> texts) {
        // Depth-first, parent before children, so texts come in layout order.
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            shownTexts(((ViewGroup) view).getChildAt(i), texts);
        }
        return texts;
    }

    /** The shown text of one view in each row on screen. */
    static List<String> rows(Verses verses, int viewId) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < verses.verseList.getChildCount(); i++) {
            TextView view = verses.verseList.getChildAt(i).findViewById(viewId);
            if (view != null) {
                // Hidden views give an empty string rather than being dropped, keeping one entry
                // per row that has the view.
                texts.add(view.isShown() ? view.getText().toString() : "");
            }
        }
        return texts;
    }
}

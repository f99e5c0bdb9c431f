/*
 * Builds the search view's filtered cursor by querying the content provider with the chapter and
 * book numbers read from the Verses screen at each call.
 */
package adam.clarke.bible.commentary;

import android.database.Cursor;
import android.widget.FilterQueryProvider;

/** Narrows the chapter to the verses whose text holds what is typed in the search view. */
public class VerseFilterProvider implements FilterQueryProvider {

    private final Verses verses;

    public VerseFilterProvider(Verses verses) {
        this.verses = verses;
    }

    @Override
    public Cursor runQuery(CharSequence constraint) {
        // Arguments go by position: chapter number as selection, typed text as the only selection
        // argument (empty when null), book number as sort order.
        return this.verses.getContentResolver().query(Ministered.CONTENT_URI, null, String.valueOf(this.verses.chapterNumber),
                new String[] {constraint == null ? "" : constraint.toString()}, String.valueOf(this.verses.bookNumber));
    }
}

/*
 * Shows the chapter picker for Verses, records the chosen chapter in its preferences and starts a
 * fresh Verses activity at that chapter.
 */
package adam.clarke.bible.commentary;

import android.content.Intent;
import android.support.v7.app.AlertDialog;

public class ChapterPicker {

    private final Verses verses;

    public ChapterPicker(Verses verses) {
        this.verses = verses;
    }

    /** Lists the book's chapters; the one picked is recorded as last read and opens. */
    public void show(final int book, final int lastChapter, final String bookName) {
        // Labels run from 1 to lastChapter, so item which is chapter which+1; with lastChapter 3
        // the items are 1, 2 and 3.
        final String[] chapters = new String[lastChapter];
        for (int i = 0; i < lastChapter; i++) {
            chapters[i] = String.valueOf(i + 1);
        }
        new AlertDialog.Builder(this.verses).setTitle(bookName).setItems(chapters, (dialog, which) -> {
            // The key is "last" plus the book name, and the value is the chapter label.
            this.verses.prefs.edit().putString("last" + bookName, chapters[which]).apply();
            Intent intent = new Intent(this.verses, Verses.class);
            intent.putExtra("Book", book);
            intent.putExtra("Chap", which + 1);
            intent.putExtra("asHamed", lastChapter);
            intent.putExtra("BookName", bookName);
            this.verses.startActivity(intent);
        }).show();
    }
}

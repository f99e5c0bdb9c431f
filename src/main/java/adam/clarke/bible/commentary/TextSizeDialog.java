/*
 * Offers a fixed list of text sizes for Verses, saves the chosen one in its preferences, and
 * restarts Verses with the same position extras.
 */
package adam.clarke.bible.commentary;

import android.content.Intent;
import android.support.v7.app.AlertDialog;

public class TextSizeDialog {

    private static final String[] SIZES = {"14", "16", "18", "20", "24", "28"};

    private final Verses verses;

    public TextSizeDialog(Verses verses) {
        this.verses = verses;
    }

    /** The chosen size is saved as "fontSize" and the chapter reopens with it. */
    public void show(final int verse, final int book, final int chapter, final int lastChapter, final String bookName, final int daily) {
        new AlertDialog.Builder(this.verses).setTitle(R.string.text_size).setItems(SIZES, (dialog, which) -> {
            // The labels are digits, so parseInt always succeeds; the third item stores 18.
            this.verses.prefs.edit().putInt("fontSize", Integer.parseInt(SIZES[which])).apply();
            Intent intent = new Intent(this.verses, Verses.class);
            intent.putExtra("Book", book);
            intent.putExtra("Chap", chapter);
            intent.putExtra("Ver", verse);
            intent.putExtra("asHamed", lastChapter);
            intent.putExtra("BookName", bookName);
            intent.putExtra("Daily", daily);
            // The current screen finishes before the new one starts, so it does not stay on the
            // back stack.
            this.verses.finish();
            this.verses.startActivity(intent);
        }).show();
    }
}

/*
 * Opens the text size dialog with the verse, book, chapter, last chapter, book name and daily flag
 * from Verses, so the reopened screen returns to the same place.
 */
package adam.clarke.bible.commentary;

import android.view.View;

public class TextStyleClick implements View.OnClickListener {

    private final Verses verses;

    public TextStyleClick(Verses verses) {
        this.verses = verses;
    }

    @Override
    public void onClick(View view) {
        this.verses.textSizeDialog.show(this.verses.verseNumber, this.verses.bookNumber, this.verses.chapterNumber, this.verses.lastChapter, this.verses.bookName, this.verses.dailyFlag);
    }
}

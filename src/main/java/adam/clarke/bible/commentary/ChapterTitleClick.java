/*
 * Opens the chapter picker for the book that Verses shows, passing its book number, last chapter
 * and book name.
 */
package adam.clarke.bible.commentary;

import android.view.View;

public class ChapterTitleClick implements View.OnClickListener {

    private final Verses verses;

    public ChapterTitleClick(Verses verses) {
        this.verses = verses;
    }

    @Override
    public void onClick(View view) {
        this.verses.chapterPicker.show(this.verses.bookNumber, this.verses.lastChapter, this.verses.bookName);
    }
}

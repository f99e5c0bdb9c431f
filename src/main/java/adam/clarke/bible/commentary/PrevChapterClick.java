/*
 * Handles the back arrow by calling navigateChapter with "prev", as a left-to-right fling does.
 */
package adam.clarke.bible.commentary;

import android.view.View;

public class PrevChapterClick implements View.OnClickListener {

    private final Verses verses;

    public PrevChapterClick(Verses verses) {
        this.verses = verses;
    }

    @Override
    public void onClick(View view) {
        this.verses.navigateChapter("prev");
    }
}

/*
 * Handles the forward arrow by calling navigateChapter with "next", as a right-to-left fling does.
 */
package adam.clarke.bible.commentary;

import android.view.View;

public class NextChapterClick implements View.OnClickListener {

    private final Verses verses;

    public NextChapterClick(Verses verses) {
        this.verses = verses;
    }

    @Override
    public void onClick(View view) {
        this.verses.navigateChapter("next");
    }
}

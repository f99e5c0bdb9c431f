/*
 * Scrolls the Verses list to verseNumber once the rows are in, checking the loading overlay and
 * reposting itself every 50 ms until the overlay is gone.
 */
package adam.clarke.bible.commentary;

import android.view.View;

public class ScrollToVerseTask implements Runnable {

    private final Verses verses;

    public ScrollToVerseTask(Verses verses) {
        this.verses = verses;
    }

    @Override
    public void run() {
        // The rows come from the loader; until they arrive the overlay is up and the scroll waits.
        if (this.verses.loadingLayout.getVisibility() == View.VISIBLE) {
            this.verses.verseList.postDelayed(this, 50);
        } else {
            // Position 0 is the chapter header, so verse n is at position n.
            this.verses.verseList.setSelection(this.verses.verseNumber);
        }
    }
}

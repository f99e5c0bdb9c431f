/*
 * Hands the cursor now bound to the verse list to Verses.readChapterAloud.
 */
package adam.clarke.bible.commentary;

import android.view.View;

public class SoundClick implements View.OnClickListener {

    private final Verses verses;

    public SoundClick(Verses verses) {
        this.verses = verses;
    }

    @Override
    public void onClick(View view) {
        this.verses.readChapterAloud(this.verses.verseAdapter.getCursor());
    }
}

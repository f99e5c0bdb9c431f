/*
 * Forwards any click on its view to Verses.toggleNotes and keeps no state of its own.
 */
package adam.clarke.bible.commentary;

import android.view.View;

public class NotesToggleClick implements View.OnClickListener {

    private final Verses verses;

    public NotesToggleClick(Verses verses) {
        this.verses = verses;
    }

    @Override
    public void onClick(View view) {
        this.verses.toggleNotes();
    }
}

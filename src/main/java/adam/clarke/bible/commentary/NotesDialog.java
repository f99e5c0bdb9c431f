/*
 * The note editor for Verses: a dialog with a text box filled from the database, and on save the
 * text goes to BibleDatabase.saveNote.
 */
package adam.clarke.bible.commentary;

import android.support.v7.app.AlertDialog;
import android.widget.EditText;

public class NotesDialog {

    private final Verses verses;

    public NotesDialog(Verses verses) {
        this.verses = verses;
    }

    /** Writes or edits the verse's note; the rows reload to show it. */
    public void show(final int verseId) {
        final EditText input = new EditText(this.verses);
        // getNote returns null when the verse has no note, which leaves the box empty.
        input.setText(this.verses.db.getNote(verseId));
        new AlertDialog.Builder(this.verses).setTitle(R.string.note).setView(input).setPositiveButton(R.string.save, (dialog, which) -> {
            this.verses.db.saveNote(verseId, input.getText().toString());
            this.verses.getSupportLoaderManager().restartLoader(0, null, this.verses);
        }).show();
    }
}

/*
 * Binds each verse row from the cursor, then sets what the column mapping cannot: the mark colour
 * as the background, the note, the visibility of the commentary and note, and the font size from
 * Verses.
 */
package adam.clarke.bible.commentary;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.widget.TextView;

public class VerseCursorAdapter extends CursorListAdapter {

    private final Verses verses;

    public VerseCursorAdapter(Verses verses, Context context, int layout, Cursor c, String[] from, int[] to, int flags) {
        super(context, layout, c, from, to, flags);
        this.verses = verses;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        super.bindView(view, context, cursor);
        // Throws when the cursor has no mark column.
        int mark = cursor.getInt(cursor.getColumnIndexOrThrow("mark"));
        // An unmarked verse has a white row, which is how the verse menu tells it is unmarked.
        view.setBackgroundColor(mark == 0 ? this.verses.whiteColor : mark);
        TextView note = view.findViewById(R.id.ver_note);
        note.setText(cursor.getString(cursor.getColumnIndexOrThrow("note")));
        show(view.findViewById(R.id.ver_bis), this.verses.showComments);
        show(note, this.verses.showNotes);
        // A size of 0 or less keeps the layout's own size.
        if (this.verses.fontSize > 0) {
            ((TextView) view.findViewById(R.id.ver_texto)).setTextSize(this.verses.fontSize);
        }
    }

    private void show(TextView view, boolean flag) {
        // Hidden when its flag is off or it has no text, so an empty note takes no space even with
        // notes shown.
        view.setVisibility(flag && view.length() > 0 ? View.VISIBLE : View.GONE);
    }
}

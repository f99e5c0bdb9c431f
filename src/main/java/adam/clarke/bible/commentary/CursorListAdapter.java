/*
 * A SimpleCursorAdapter with nothing added, used as the base of VerseCursorAdapter; every argument
 * goes straight to the parent.
 */
package adam.clarke.bible.commentary;

import android.content.Context;
import android.database.Cursor;
import android.widget.SimpleCursorAdapter;

public class CursorListAdapter extends SimpleCursorAdapter {

    public CursorListAdapter(Context context, int layout, Cursor c, String[] from, int[] to, int flags) {
        super(context, layout, c, from, to, flags);
    }
}

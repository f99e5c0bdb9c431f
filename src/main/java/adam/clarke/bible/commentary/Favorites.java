/*
 * Lists verses joined from a table of verse ids, shows each one as its reference over a text
 * column, and opens the tapped verse in Verses. The table and the column are fields, so Notes can
 * reuse the screen by changing them in its constructor, which runs before onCreate. Each row's
 * intent is built while the cursor is read and kept in a parallel list, so one list position
 * indexes both.
 */
package adam.clarke.bible.commentary;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/** The favourite verses; one opens in Verses at that verse. */
public class Favorites extends AppCompatActivity {

    /** The table that lists the verses, and the text shown under each reference. */
    String table = "favorites";

    String shown = "v.texto";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UiHelper uiHelper = new UiHelper();
        uiHelper.init(this);
        final BibleDatabase db = new BibleDatabase(this);
        db.load();
        List<String> rows = new ArrayList<>();
        final List<Intent> intents = new ArrayList<>();
        // Columns by index are 0 book, 1 chapter, 2 verse number, 3 book key and 4 the shown text,
        // sorted by verse id.
        try (Cursor cursor = db.query("SELECT v.book, v.chapter, v.numero, b.bkey, " + this.shown + " FROM " + this.table
                + " t JOIN verses v ON v._id = t.verse JOIN books b ON b._id = v.book ORDER BY v._id")) {
            while (cursor.moveToNext()) {
                String bookName = uiHelper.getLocalizedBookName(cursor.getString(3), "DEFAULT");
                rows.add(bookName + " " + cursor.getInt(1) + ":" + cursor.getInt(2) + "\n" + cursor.getString(4));
                Intent intent = new Intent(this, Verses.class);
                intent.putExtra("Book", cursor.getInt(0));
                intent.putExtra("Chap", cursor.getInt(1));
                intent.putExtra("Ver", cursor.getInt(2));
                // Runs one more query per row to find the book's last chapter.
                intent.putExtra("asHamed", db.getLastChapter(cursor.getInt(0)));
                intent.putExtra("BookName", bookName);
                intents.add(intent);
            }
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        list.setOnItemClickListener((parent, view, position, id) -> startActivity(intents.get(position)));
        setContentView(list);
    }
}

/*
 * Lists each chapter of the book named in the intent and opens the tapped one in Verses. The count
 * is the book's highest chapter number in the database, and it is passed on to Verses under the
 * asHamed key.
 */
package adam.clarke.bible.commentary;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/** The chapters of a book; one opens in Verses. */
public class Chapters extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The book is 1 when the intent carries no number.
        final int book = getIntent().getIntExtra("Book", 1);
        final String bookName = getIntent().getStringExtra("BookName");
        setTitle(bookName);
        BibleDatabase db = new BibleDatabase(this);
        db.load();
        final int lastChapter = db.getLastChapter(book);
        String[] chapters = new String[lastChapter];
        for (int i = 0; i < lastChapter; i++) {
            // Rows read as the book name and number, so index 2 shows "Name 3".
            chapters[i] = bookName + " " + (i + 1);
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, chapters));
        list.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(this, Verses.class);
            intent.putExtra("Book", book);
            intent.putExtra("Chap", position + 1);
            intent.putExtra("asHamed", lastChapter);
            intent.putExtra("BookName", bookName);
            startActivity(intent);
        });
        setContentView(list);
    }
}

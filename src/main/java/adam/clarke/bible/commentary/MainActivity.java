/*
 * The starting list of all books. The count comes from the books table and each name from the
 * string resource named by the book's key. A tap opens Chapters with the book number, which starts
 * at 1, and the book's name.
 */
package adam.clarke.bible.commentary;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/** The books; one opens its Chapters screen. */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UiHelper uiHelper = new UiHelper();
        uiHelper.init(this);
        BibleDatabase db = new BibleDatabase(this);
        db.load();
        final String[] names = new String[db.getBookTotal()];
        // This is the same preferences file where Subscription stores noBanner.
        SharedPreferences prefs = getSharedPreferences("BiblePreferences", MODE_PRIVATE);
        String country = prefs.getString("countRy", "DEFAULT");
        for (int i = 0; i < names.length; i++) {
            // Book ids start at 1, so list position i holds book i+1.
            names[i] = uiHelper.getLocalizedBookName(db.getBookKey(i + 1), country);
        }
        // Verses reads the number of books to know where the Bible ends.
        prefs.edit().putInt("bookTotal", names.length).apply();
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(this, Chapters.class);
            intent.putExtra("Book", position + 1);
            intent.putExtra("BookName", names[position]);
            startActivity(intent);
        });
        setContentView(list);
    }
}

/*
 * Wraps the app's single SQLite database. On first open it runs the bundled script statement by
 * statement, and later reads and writes go through the handle that load() stores, so load() must
 * come before any query. Single-value lookups share first(), which yields the first column of the
 * first row, or null when nothing matches.
 */
package adam.clarke.bible.commentary;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.IOException;
import java.util.Scanner;

/**
 * The books, their verses with commentary and marks, the favourites and the notes. The schema and
 * the text ship as one SQL file in the assets.
 */
public class BibleDatabase extends SQLiteOpenHelper {

    private final Context context;

    private SQLiteDatabase database;

    public BibleDatabase(Context context) {
        // The file name and schema version 1; onCreate runs only when the database does not yet
        // exist.
        super(context, "bible.db", null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try (Scanner scanner = new Scanner(this.context.getAssets().open("bible.sql"), "UTF-8")) {
            // Statements are split at each semicolon and the whitespace after it, so every
            // statement in the script ends with one and holds none inside.
            scanner.useDelimiter(";\\s*");
            while (scanner.hasNext()) {
                db.execSQL(scanner.next());
            }
        } catch (IOException e) {
            // A missing or unreadable script aborts creation with an unchecked exception, because
            // onCreate cannot throw IOException.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void load() {
        // Opens the database, creating it on first use, and keeps the handle for all later calls.
        this.database = getWritableDatabase();
    }

    public Cursor query(String sql, String... args) {
        return this.database.rawQuery(sql, args);
    }

    private String first(String sql, String... args) {
        try (Cursor cursor = query(sql, args)) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    public int getBookTotal() {
        return Integer.parseInt(first("SELECT COUNT(*) FROM books"));
    }

    public String getBookKey(int book) {
        return first("SELECT bkey FROM books WHERE _id = ?", String.valueOf(book));
    }

    public int getChapterCount(int book) {
        // Counts distinct chapter numbers, which equals getLastChapter only when a book's chapters
        // run from 1 with no gaps.
        return Integer.parseInt(first("SELECT COUNT(DISTINCT chapter) FROM verses WHERE book = ?", String.valueOf(book)));
    }

    public int getLastChapter(int book) {
        // IFNULL turns a book with no verses into 0, so parseInt gets a number.
        return Integer.parseInt(first("SELECT IFNULL(MAX(chapter), 0) FROM verses WHERE book = ?", String.valueOf(book)));
    }

    /** A chapter's verses with their notes, narrowed to those whose text holds the filter. */
    public Cursor getVerses(String book, String chapter, String filter) {
        // The filter is wrapped in %, so LIKE matches it anywhere in texto, and an empty filter
        // keeps every verse; the LEFT JOIN keeps verses that have no note, with note null.
        return query("SELECT v.*, n.note FROM verses v LEFT JOIN notes n ON n.verse = v._id"
                + " WHERE book = ? AND chapter = ? AND texto LIKE ? ORDER BY numero", book, chapter, "%" + filter + "%");
    }

    public boolean isFavorite(String verseId) {
        return first("SELECT verse FROM favorites WHERE verse = ?", verseId) != null;
    }

    /** Adds the verse to the favourites, or removes it when it is one already; true when added. */
    public boolean addFavorite(String verseId) {
        if (isFavorite(verseId)) {
            this.database.delete("favorites", "verse = ?", new String[] {verseId});
            return false;
        }
        ContentValues values = new ContentValues();
        values.put("verse", verseId);
        this.database.insert("favorites", null, values);
        return true;
    }

    /** Saves a verse's mark colour, 0 for none; true when the verse was found. */
    public boolean setMarkColor(String verseId, int color) {
        ContentValues values = new ContentValues();
        values.put("mark", color);
        return this.database.update("verses", values, "_id = ?", new String[] {verseId}) == 1;
    }

    public String getNote(int verseId) {
        return first("SELECT note FROM notes WHERE verse = ?", String.valueOf(verseId));
    }

    /** Saves a verse's note; an empty note deletes it. */
    public void saveNote(int verseId, String note) {
        // The old note is always deleted first, so saving replaces it, and an all-whitespace note
        // leaves none.
        this.database.delete("notes", "verse = ?", new String[] {String.valueOf(verseId)});
        if (!note.trim().isEmpty()) {
            ContentValues values = new ContentValues();
            values.put("verse", verseId);
            values.put("note", note);
            this.database.insert("notes", null, values);
        }
    }
}

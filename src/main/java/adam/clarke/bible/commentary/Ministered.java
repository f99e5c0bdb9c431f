/*
 * A read-only content provider. query opens the database and returns a chapter's verses through
 * BibleDatabase.getVerses, while getType, insert, delete and update change nothing and return null
 * or 0.
 */
package adam.clarke.bible.commentary;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

/**
 * Serves a chapter's verses. As Verses asks for them, the chapter comes in the selection and the
 * book in the sort order; a search text comes as the only selection argument.
 */
public class Ministered extends ContentProvider {

    public static final Uri CONTENT_URI = Uri.parse("content://adam.clarke.bible.commentary.Ministered/verses");

    private BibleDatabase db;

    @Override
    public boolean onCreate() {
        this.db = new BibleDatabase(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // load runs on every query, because onCreate only builds the helper and never opens the
        // database.
        this.db.load();
        // With no selection arguments the filter is empty and every verse matches; only the first
        // argument is read.
        return this.db.getVerses(sortOrder, selection, selectionArgs == null ? "" : selectionArgs[0]);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}

/*
 * Handles the search action on Verses: expanding is always allowed, and collapsing restarts loader
 * 0 with Verses as the callbacks, so the chapter's rows are queried again.
 */
package adam.clarke.bible.commentary;

import android.support.v4.view.MenuItemCompat;
import android.view.MenuItem;

public class SearchExpandListener implements MenuItemCompat.OnActionExpandListener {

    private final Verses verses;

    public SearchExpandListener(Verses verses) {
        this.verses = verses;
    }

    @Override
    public boolean onMenuItemActionExpand(MenuItem item) {
        return true;
    }

    @Override
    public boolean onMenuItemActionCollapse(MenuItem item) {
        // Closing the search brings the whole chapter back.
        this.verses.getSupportLoaderManager().restartLoader(0, null, this.verses);
        return true;
    }
}

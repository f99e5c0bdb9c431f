/*
 * Routes each item click on the Verses screen's list to showContextMenuForChild on that same list,
 * passing the tapped row so the menu is built for it.
 */
package adam.clarke.bible.commentary;

import android.view.View;
import android.widget.AdapterView;

/** A tap on a verse opens the same verse menu as a long press. */
public class VerseItemClickListener implements AdapterView.OnItemClickListener {

    private final Verses verses;

    public VerseItemClickListener(Verses verses) {
        this.verses = verses;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.verses.verseList.showContextMenuForChild(view);
    }
}

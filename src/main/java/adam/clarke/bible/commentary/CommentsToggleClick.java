/*
 * Forwards any click on its view to Verses.toggleComments and keeps no state of its own.
 */
package adam.clarke.bible.commentary;

import android.view.View;

public class CommentsToggleClick implements View.OnClickListener {

    private final Verses verses;

    public CommentsToggleClick(Verses verses) {
        this.verses = verses;
    }

    @Override
    public void onClick(View view) {
        this.verses.toggleComments();
    }
}

/*
 * Adds nothing to ChapterTitleClick; it only gives the title its own listener type.
 */
package adam.clarke.bible.commentary;

/** The action bar title opens the chapter picker, as the chapter header does. */
public class TitleClickListener extends ChapterTitleClick {

    public TitleClickListener(Verses verses) {
        super(verses);
    }
}

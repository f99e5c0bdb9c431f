/*
 * The constructor swaps the Favorites fields before onCreate builds its query from them.
 */
package adam.clarke.bible.commentary;

/** The verses with a note, each shown with its note; one opens in Verses at that verse. */
public class Notes extends Favorites {

    public Notes() {
        this.table = "notes";
        this.shown = "t.note";
    }
}

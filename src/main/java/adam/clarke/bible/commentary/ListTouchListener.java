/*
 * Turns a horizontal fling on the verse list into a chapter change on Verses. onTouch feeds every
 * event to a GestureDetector, whose onFling picks the direction.
 */
package adam.clarke.bible.commentary;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/** A horizontal swipe on the list turns the chapter, as the arrows do. */
public class ListTouchListener implements View.OnTouchListener {

    private final GestureDetector detector;

    public ListTouchListener(final Verses verses, Context context) {
        this.detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // The detector may pass no down event, and then the fling is ignored.
                if (e1 == null) {
                    return false;
                }
                float dx = e2.getX() - e1.getX();
                // Only a sweep of over 100 pixels that is wider than it is tall counts; right to
                // left is next, so dx -150 with dy 40 goes forward.
                if (Math.abs(dx) > 100 && Math.abs(dx) > Math.abs(e2.getY() - e1.getY())) {
                    verses.navigateChapter(dx < 0 ? "next" : "prev");
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // The event is not consumed, so the list still scrolls.
        this.detector.onTouchEvent(event);
        return false;
    }
}

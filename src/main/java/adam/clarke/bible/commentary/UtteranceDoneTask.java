/*
 * Restores the primary colour tint on the sound button of Verses, but only when the speech engine
 * is no longer speaking.
 */
package adam.clarke.bible.commentary;

public class UtteranceDoneTask implements Runnable {

    private final Verses verses;

    public UtteranceDoneTask(Verses verses) {
        this.verses = verses;
    }

    @Override
    public void run() {
        if (!this.verses.tts.isSpeaking()) {
            this.verses.soundButton.setColorFilter(this.verses.getResources().getColor(R.color.colorPrimary));
        }
    }
}

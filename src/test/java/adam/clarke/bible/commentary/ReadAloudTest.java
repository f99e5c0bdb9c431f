/*
 * Tests text-to-speech on the chapter screen with Robolectric's engine shadow, replaced by
 * SpeakingEngine so isSpeaking reflects a pending request. The tests fire the engine's init
 * callback by hand, then check what was queued: the whole chapter after its title, a stop on a
 * second press, a single verse from the verse menu, a volume warning, and the language, rate and
 * pitch saved in Settings being applied once the chapter screen resumes.
 */
package adam.clarke.bible.commentary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ReadAloudTest.SpeakingEngine.class)
public class ReadAloudTest {

    /** Robolectric's engine, which also says it is speaking from a request until it is stopped. */
    @Implements(TextToSpeech.class)
    public static class SpeakingEngine extends ShadowTextToSpeech {
        @Implementation
        protected boolean isSpeaking() {
            // Speaking means a text has been queued and stop has not been called since.
            return !isStopped() && getLastSpokenText() != null;
        }
    }

    /**
     * Fires the init listener with SUCCESS by hand, so every test calls this before pressing
     * anything.
     */
    private static ShadowTextToSpeech ready(Verses verses) {
        ShadowTextToSpeech engine = shadowOf(verses.tts);
        engine.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        return engine;
    }

    @Test
    public void chapterIsReadInOrderAndASecondPressStopsThenOneVerseIsRead() {
        Verses verses = Screens.verses(1, 2, 0, 2, "Genesis", 0);
        ShadowTextToSpeech engine = ready(verses);
        verses.soundButton.performClick();
        assertEquals(Arrays.asList("Genesis 2", "The second chapter begins with a garden.", "A river runs through the sample garden.",
                "The garden is given a keeper."), engine.getSpokenTextList());
        verses.soundButton.performClick();
        assertTrue(engine.isStopped());
        // Clears the last text so getLastSpokenText reflects only the Listen request.
        engine.clearLastSpokenText();
        Screens.verseMenu(verses, 2, "Listen");
        assertEquals("A river runs through the sample garden.", engine.getLastSpokenText());
        // A single verse is preceded by its reference: book, chapter and verse separated by
        // spaces.
        assertTrue(engine.getSpokenTextList().contains("Genesis 2 2"));
        ((AudioManager) verses.getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
        // With music volume at zero, a press shows a warning instead of reading.
        verses.soundButton.performClick();
        assertTrue(Screens.shows(verses.getWindow().getDecorView(), "Turn the volume up to listen"));
    }

    @Test
    public void languageSpeedAndPitchSetInSettingsReachTheEngineOnReturn() {
        ActivityController<Verses> reading = Robolectric.buildActivity(Verses.class, Screens.chapter(1, 1, 0, 2, "Genesis", 0)).setup();
        TextToSpeech first = reading.get().tts;
        // Pausing and stopping the reading screen lets Settings open and close as if the user went
        // there and back.
        reading.pause().stop();
        ActivityController<Settings> controller = Robolectric.buildActivity(Settings.class).setup();
        Settings settings = controller.get();
        settings.language.setText("fr");
        // Speed 12 and pitch 5 reach the engine params as rate 120 and pitch 50, ten times the bar
        // value.
        settings.speed.setProgress(12);
        settings.pitch.setProgress(5);
        controller.pause().stop().destroy();
        // A new Settings instance shows 12, so the value was saved, not just held by the bar.
        assertEquals(12, Robolectric.buildActivity(Settings.class).setup().get().speed.getProgress());
        Verses verses = reading.restart().resume().get();
        // On return the screen shut the first engine down and made a new one, so ready is called
        // on the new tts.
        assertTrue(shadowOf(first).isShutdown());
        ShadowTextToSpeech engine = ready(verses);
        assertEquals(Locale.FRENCH, engine.getCurrentLanguage());
        // mParams is read by reflection since the applied rate and pitch are not otherwise
        // exposed.
        Bundle params = ReflectionHelpers.getField(verses.tts, "mParams");
        assertEquals(Arrays.asList(120, 50), Arrays.asList(params.getInt("rate"), params.getInt("pitch")));
    }
}

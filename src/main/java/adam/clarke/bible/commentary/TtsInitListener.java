/*
 * Once the engine reports success, applies the language tag, rate and pitch held on Verses, and
 * only then sets speechEnabled.
 */
package adam.clarke.bible.commentary;

import android.speech.tts.TextToSpeech;

import java.util.Locale;

public class TtsInitListener implements TextToSpeech.OnInitListener {

    private final Verses verses;

    public TtsInitListener(Verses verses) {
        this.verses = verses;
    }

    @Override
    public void onInit(int status) {
        // On any other status nothing is set, so speechEnabled stays as it was.
        if (status == TextToSpeech.SUCCESS) {
            this.verses.tts.setLanguage(Locale.forLanguageTag(this.verses.ttsLanguage));
            this.verses.tts.setSpeechRate((float) this.verses.speechRate);
            this.verses.tts.setPitch((float) this.verses.voicePitch);
            this.verses.speechEnabled = true;
        }
    }
}

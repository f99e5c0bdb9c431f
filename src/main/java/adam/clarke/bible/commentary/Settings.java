/*
 * A screen built in code for the text-to-speech settings kept in the default shared preferences: a
 * language field and two seek bars. Values are read when the screen is built and written back
 * together in onPause, so leaving the screen in any way saves them, and there is no save button.
 */
package adam.clarke.bible.commentary;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/** The audio language, speed and pitch that Verses reads; speed and pitch in tenths, 0 for the default. */
public class Settings extends AppCompatActivity {

    SharedPreferences defaultPrefs;

    EditText language;

    SeekBar speed;

    SeekBar pitch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.defaultPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        this.language = new EditText(this);
        // When nothing is saved, the language falls back to the tts_lang string resource.
        this.language.setText(this.defaultPrefs.getString("pref_audio_lang", getString(R.string.tts_lang)));
        this.speed = seekBar(layout, R.string.audio_speed, "pref_audio_speed");
        this.pitch = seekBar(layout, R.string.audio_voice, "pref_audio_voice");
        // The language label and field go last, after both seek bars, though the field was created
        // first.
        label(layout, R.string.audio_lang);
        layout.addView(this.language);
        setContentView(layout);
    }

    private void label(LinearLayout layout, int text) {
        TextView label = new TextView(this);
        label.setText(text);
        layout.addView(label);
    }

    private SeekBar seekBar(LinearLayout layout, int text, String key) {
        label(layout, text);
        SeekBar seekBar = new SeekBar(this);
        // The range is 0 to 20, so the highest value is 2.0 in tenths.
        seekBar.setMax(20);
        seekBar.setProgress(this.defaultPrefs.getInt(key, 0));
        layout.addView(seekBar);
        return seekBar;
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.defaultPrefs.edit().putString("pref_audio_lang", this.language.getText().toString())
                .putInt("pref_audio_speed", this.speed.getProgress())
                .putInt("pref_audio_voice", this.pitch.getProgress()).apply();
    }
}

/*
 * Helpers bound to one activity through init, which must be called before any other method, since
 * each one reads that activity's services or resources. They cover network and volume checks,
 * resource lookups, list rows, a snackbar and a colour animation.
 */
package adam.clarke.bible.commentary;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.ListView;

public class UiHelper {

    private Activity activity;

    public void init(Activity activity) {
        this.activity = activity;
    }

    public boolean isOnline() {
        ConnectivityManager manager = (ConnectivityManager) this.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        // False when there is no connectivity service or no active network.
        return network != null && network.isConnected();
    }

    /** Facebook's ads are on when the app has a placement for them. */
    public boolean isFacebookEnabled() {
        return !this.activity.getString(R.string.fb_native).isEmpty();
    }

    public int dpToPx(float dp) {
        // Rounds dp times density, so 8 dp at density 2.0 gives 16 px.
        return Math.round(dp * this.activity.getResources().getDisplayMetrics().density);
    }

    /** Book names are string resources named by the book's key, translated by the resources. */
    public String getLocalizedBookName(String key, String country) {
        // getIdentifier gives 0 for a key with no matching resource, and getString then throws.
        return this.activity.getString(this.activity.getResources().getIdentifier(key, "string", this.activity.getPackageName()));
    }

    public boolean isPackageInstalled(String packageName) {
        try {
            this.activity.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void showSnackbar(View view, String text, String length) {
        // Any length other than "LONG" shows a short snackbar.
        Snackbar.make(view, text, length.equals("LONG") ? Snackbar.LENGTH_LONG : Snackbar.LENGTH_SHORT).show();
    }

    /** The row at a list position; a row scrolled out of sight is built by the adapter. */
    public View getVisibleItemView(int position, ListView list) {
        int first = list.getFirstVisiblePosition();
        if (position < first || position > list.getLastVisiblePosition()) {
            // The adapter builds it with no view to recycle, so the result is a new view that is
            // not in the list.
            return list.getAdapter().getView(position, null, list);
        }
        // Children are indexed from the first visible row, so with row 10 first on screen,
        // position 12 is child 2.
        return list.getChildAt(position - first);
    }

    public void highlightVerse(final View view, int fromColor, int toColor, int duration, int dailyFlag) {
        ValueAnimator animator = ValueAnimator.ofObject(new ArgbEvaluator(), fromColor, toColor);
        animator.setDuration(duration);
        animator.addUpdateListener(animation -> view.setBackgroundColor((Integer) animation.getAnimatedValue()));
        animator.start();
    }

    /** Low is under a fifth of the media volume's range. */
    public boolean isVolumeLow() {
        AudioManager audio = (AudioManager) this.activity.getSystemService(Context.AUDIO_SERVICE);
        // Multiplying instead of dividing avoids integer truncation: volume 2 of 15 gives 10 < 15,
        // which is low, and 3 of 15 gives 15, which is not.
        return audio.getStreamVolume(AudioManager.STREAM_MUSIC) * 5 < audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }
}

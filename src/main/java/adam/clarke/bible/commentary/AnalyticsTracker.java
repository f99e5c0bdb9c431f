/*
 * Sends Google Analytics events through one tracker, built when the object is created from the
 * application context that Bible stores and the ga_tracker string resource.
 */
package adam.clarke.bible.commentary;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class AnalyticsTracker {

    /**
     * Built at construction, so Bible.onCreate must already have stored the context.
     */
    Tracker tracker = GoogleAnalytics.getInstance(Bible.getContext()).newTracker(Bible.getContext().getString(R.string.ga_tracker));

    public void sendEvent(String category, String action, String label) {
        this.tracker.send(new HitBuilders.EventBuilder().setCategory(category).setAction(action).setLabel(label).build());
    }

    public void sendDailyView() {
        sendEvent("Daily", "Open", "Daily chapter");
    }
}

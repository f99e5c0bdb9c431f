/*
 * Tests that the Drowned messaging service turns each incoming data message into one posted
 * notification. Each message's Title, Description and Extra values become the notification's
 * title, text and subtext, and a missing key shows as an empty string. A message with a Link opens
 * that link as a VIEW intent when tapped; any other message opens MainActivity.
 */
package adam.clarke.bible.commentary.gcm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DrownedTest {

    /**
     * Reads the arguments as alternating key and value, so an odd count throws
     * ArrayIndexOutOfBoundsException at pairs[i + 1].
     */
    private static RemoteMessage message(String... pairs) {
        Bundle data = new Bundle();
        for (int i = 0; i < pairs.length; i += 2) {
            data.putString(pairs[i], pairs[i + 1]);
        }
        return new RemoteMessage(data);
    }

    /**
     * Flattens a notification into six values so one assertEquals checks it all; the last value is
     * null when the tap intent names no component, as with a plain VIEW link.
     */
    private static List<Object> shown(Notification notification) {
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        return Arrays.asList(notification.extras.getString(Notification.EXTRA_TITLE), notification.extras.getString(Notification.EXTRA_TEXT),
                notification.extras.getString(Notification.EXTRA_SUB_TEXT), tap.getAction(), tap.getDataString(),
                tap.getComponent() == null ? null : tap.getComponent().getShortClassName());
    }

    @Test
    public void eachDataMessageBecomesANotification() {
        Drowned service = Robolectric.setupService(Drowned.class);
        service.onMessageReceived(message("Title", "Chapter of the day", "Description", "Read it now", "Link", "https://example.org/day", "Extra", "day 3"));
        service.onMessageReceived(message("Title", "News", "Description", "A new version"));
        service.onMessageReceived(message());
        List<Notification> posted = shadowOf((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(3, posted.size());
        // Only this message has a Link, so only its tap intent is a VIEW of that address with no
        // component.
        assertEquals(Arrays.asList("Chapter of the day", "Read it now", "day 3", Intent.ACTION_VIEW, "https://example.org/day", null), shown(posted.get(0)));
        assertEquals(Arrays.asList("News", "A new version", "", null, null, ".MainActivity"), shown(posted.get(1)));
        assertEquals(Arrays.asList("", "", "", null, null, ".MainActivity"), shown(posted.get(2)));
    }
}

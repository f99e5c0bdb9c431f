/*
 * Turns incoming Firebase Cloud Messaging data payloads into notifications by reading the Title,
 * Description, Link and Extra keys and passing them to NotificationHelper.
 */
package adam.clarke.bible.commentary.gcm;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class Drowned extends FirebaseMessagingService {

    NotificationHelper notificationHelper;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        // A fresh helper is created for each message, so the field only holds the latest one.
        notificationHelper = new NotificationHelper();

        if (remoteMessage.getData() != null) {

            // Keys missing from the payload stay empty strings, so showNotification never receives
            // null for them.
            String title = "";
            String descr = "";
            String link = "";
            String extra = "";

            if (remoteMessage.getData().get("Title") != null) title = remoteMessage.getData().get("Title");
            if (remoteMessage.getData().get("Description") != null) descr = remoteMessage.getData().get("Description");
            if (remoteMessage.getData().get("Link") != null) link = remoteMessage.getData().get("Link");
            if (remoteMessage.getData().get("Extra") != null) extra = remoteMessage.getData().get("Extra");

            notificationHelper.showNotification(this, title, descr, link, extra);

        }
    }

    @Override
    public void onNewToken(String s) {
        // The refreshed token is only passed to the superclass and is not stored here.
        super.onNewToken(s);
    }
}

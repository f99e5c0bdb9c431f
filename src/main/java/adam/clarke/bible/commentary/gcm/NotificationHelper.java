/*
 * Posts one notification per message on the news channel, each under a fresh id so earlier ones
 * stay on screen, with a tap that views the message link or opens MainActivity.
 */
package adam.clarke.bible.commentary.gcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import adam.clarke.bible.commentary.MainActivity;
import adam.clarke.bible.commentary.R;

public class NotificationHelper {

    /**
     * Shared by all instances and incremented before use, so ids start at 1 and each post gets its
     * own.
     */
    private static int lastId;

    /** Posts the message; a tap opens its link, or the app's start screen when it has none. */
    public void showNotification(Context context, String title, String description, String link, String extra) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels exist only from API 26, hence the version check before creating this one.
            manager.createNotificationChannel(new NotificationChannel("news", context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        // The link must not be null; an empty one opens MainActivity instead of a viewer.
        Intent intent = link.isEmpty() ? new Intent(context, MainActivity.class) : new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        int id = ++lastId;
        // The id doubles as request code, so each notification keeps its own intent rather than
        // sharing one PendingIntent.
        PendingIntent tap = PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_IMMUTABLE);
        // Auto-cancel removes the notification once it is tapped.
        manager.notify(id, new NotificationCompat.Builder(context, "news")
                .setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle(title)
                .setContentText(description)
                .setSubText(extra)
                .setContentIntent(tap)
                .setAutoCancel(true)
                .build());
    }
}

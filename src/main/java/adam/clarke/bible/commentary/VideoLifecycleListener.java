/*
 * Ignores every video event: it overrides no callback and keeps nothing of the Verses screen it is
 * given.
 */
package adam.clarke.bible.commentary;

import com.google.android.gms.ads.VideoController;

/** The native ads here carry no video, so nothing follows from its events. */
public class VideoLifecycleListener extends VideoController.VideoLifecycleCallbacks {

    public VideoLifecycleListener(Verses verses) {
    }
}

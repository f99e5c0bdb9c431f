// Stand-in for the AdMob SDK: no ad network is reached; each load is answered on the main thread
// with a plain local ad.
package com.google.android.gms.ads;

public class VideoController {

    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
    }

    public abstract static class VideoLifecycleCallbacks {
    }
}

// Stand-in for the AdMob SDK: no ad network is reached; each load is answered on the main thread
// with a plain local ad.
package com.google.android.gms.ads;

public class AdRequest {

    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}

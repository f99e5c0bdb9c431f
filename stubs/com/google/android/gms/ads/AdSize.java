// Stand-in for the AdMob SDK: no ad network is reached; each load is answered on the main thread
// with a plain local ad.
package com.google.android.gms.ads;

public class AdSize {

    public static final AdSize SMART_BANNER = new AdSize();
}

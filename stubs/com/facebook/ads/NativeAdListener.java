// Stand-in for Facebook Audience Network: no ad network is reached; a load is answered on the main
// thread with a plain local native banner.
package com.facebook.ads;

public interface NativeAdListener extends AdListener {
}

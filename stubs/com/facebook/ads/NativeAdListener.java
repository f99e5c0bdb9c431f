// Stand-in for Facebook Audience Network: no network; a load gives a plain local banner.
package com.facebook.ads;

public interface NativeAdListener extends AdListener {
}

// Stand-in for the Google Mobile Ads SDK (not served here): callbacks of an interstitial ad.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}

// Stand-in for the ad service's listener (an ad service, not rebuilt).
package com.google.android.gmsx.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }
}

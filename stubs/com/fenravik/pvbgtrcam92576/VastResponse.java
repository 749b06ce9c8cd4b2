// Stand-in for the video ad SDK's VAST response (an ad service, not rebuilt): the ad, and the seconds
// after a click before the ad is refreshed.
package com.fenravik.pvbgtrcam92576;

public final class VastResponse {
    final VastAd ad;
    final long clickRefreshTime;

    public VastResponse(VastAd ad, long clickRefreshTime) {
        this.ad = ad;
        this.clickRefreshTime = clickRefreshTime;
    }

    long getClickRefreshTime() {
        return clickRefreshTime;
    }
}

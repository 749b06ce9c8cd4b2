// Stand-in for the video ad SDK (an ad service, not rebuilt): the ad's icon as VpaidLayout set it up.
package com.fenravik.pvbgtrcam92576;

final class VpaidLayout$6 {
    final VpaidLayout layout;
    final VastAd ad;
    final VastIcon icon;

    VpaidLayout$6(VpaidLayout layout, VastAd ad, VastIcon icon) {
        this.layout = layout;
        this.ad = ad;
        this.icon = icon;
    }
}

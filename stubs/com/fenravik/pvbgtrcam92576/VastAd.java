// Stand-in for the video ad SDK's VAST ad (an ad service, not rebuilt): its click-through, its endcard
// page and its icon.
package com.fenravik.pvbgtrcam92576;

public final class VastAd {
    final String clickThrough;
    final String endcardHtml;
    final VastIcon icon;

    public VastAd(String clickThrough, String endcardHtml, VastIcon icon) {
        this.clickThrough = clickThrough;
        this.endcardHtml = endcardHtml;
        this.icon = icon;
    }

    VastIcon getIconParser() {
        return icon;
    }
}

// Stand-in for the video ad SDK's VAST icon (an ad service, not rebuilt): when it shows, for how many
// seconds (0: until the end), and its tracking URLs.
package com.fenravik.pvbgtrcam92576;

import java.util.Set;

public final class VastIcon {
    final long startSeconds;
    final long durationSeconds;
    final Set<String> viewTracking;
    final Set<String> clickTracking;

    public VastIcon(long startSeconds, long durationSeconds, Set<String> viewTracking, Set<String> clickTracking) {
        this.startSeconds = startSeconds;
        this.durationSeconds = durationSeconds;
        this.viewTracking = viewTracking;
        this.clickTracking = clickTracking;
    }

    Set<String> getIconViewTracking() {
        return viewTracking;
    }

    Set<String> getIconClickTracking() {
        return clickTracking;
    }
}

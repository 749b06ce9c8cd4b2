package com.fenravik.pvbgtrcam92576;

import android.view.View;

import java.util.Set;

import org.apache.http.message.BasicNameValuePair;

/**
 * Checks once a second on layout.handler until playback reaches iconStartSeconds. It then shows
 * the icon, records iconView=1 and sends the icon's view-tracking URLs. When a positive icon
 * duration is set, that duration is passed to access$3300.
 */
final class VpaidLayoutIconViewRunnable implements Runnable {

    final VpaidLayout layout;

    VpaidLayoutIconViewRunnable(VpaidLayout vpaidlayout) {
        layout = vpaidlayout;
    }

    @Override
    public final void run() {
        try {
            // Integer division truncates to whole seconds: 2999 ms gives 2. The icon therefore
            // appears on the first check at or after its start second.
            long positionSeconds = layout.videoPlayer.getCurrentPosition() / 1000L;
            if (layout.iconStartSeconds <= positionSeconds) {
                layout.iconView.setVisibility(View.VISIBLE);
                layout.trackingParams.add(new BasicNameValuePair("iconView", "1"));
                Set<String> iconViewTracking = layout.vastAd.getIconParser().getIconViewTracking();
                if (iconViewTracking != null && !iconViewTracking.isEmpty()) {
                    String[] trackingUrls = new String[iconViewTracking.size()];
                    iconViewTracking.toArray(trackingUrls);
                    i.a("Sending icon view tracking: ");
                    VpaidLayout.access$2800(layout, trackingUrls);
                }
                if (layout.iconDurationSeconds > 0L) {
                    VpaidLayout.access$3300(layout, layout.iconDurationSeconds);
                }
                // Drops any pending post of this runnable so polling stops once the icon is shown.
                layout.handler.removeCallbacks(this);
            } else {
                // The runnable re-posts itself to check again in one second. If any step throws,
                // it is only logged and nothing is re-posted, so polling ends.
                layout.handler.postDelayed(this, 1000L);
            }
        } catch (Exception exception) {
            i.c("applyIconOffset", exception);
        }
    }
}

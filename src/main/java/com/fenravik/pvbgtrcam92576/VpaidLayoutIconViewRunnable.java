package com.fenravik.pvbgtrcam92576;

import java.util.Set;

import org.apache.http.message.BasicNameValuePair;

final class VpaidLayoutIconViewRunnable implements Runnable {

    final VpaidLayout layout;

    VpaidLayoutIconViewRunnable(VpaidLayout vpaidlayout) {
        layout = vpaidlayout;
    }

    @Override
    public final void run() {
        try {
            long l = layout.videoPlayer.getCurrentPosition() / 1000L;
            if (layout.iconStartSeconds <= l) {
                layout.iconView.setVisibility(0);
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
                layout.handler.removeCallbacks(this);
            } else {
                layout.handler.postDelayed(this, 1000L);
            }
        } catch (Exception exception) {
            i.c("applyIconOffset", exception);
        }
    }
}

package com.fenravik.pvbgtrcam92576;

import android.view.View;

import java.util.Set;

import org.apache.http.message.BasicNameValuePair;

/**
 * Handles a tap on the ad's icon. It reports the click through f.a and sends the icon's
 * click-tracking URLs, adding an iconClick=1 parameter. If the ad had finished or been skipped,
 * playback is stopped. A refresh is then always scheduled using the response's click refresh time.
 */
final class VpaidLayoutIconClickListener implements View.OnClickListener {

    final VpaidLayout$6$1 outer;

    VpaidLayoutIconClickListener(VpaidLayout$6$1 listener) {
        outer = listener;
    }

    @Override
    public final void onClick(View view) {
        try {
            f.a(outer.holder.layout.context, outer.holder.ad);
            Set<String> iconClickTracking = outer.holder.icon.getIconClickTracking();
            // A null or empty tracking set skips both the tracking request and the iconClick
            // parameter.
            if (iconClickTracking != null && !iconClickTracking.isEmpty()) {
                String[] trackingUrls = new String[iconClickTracking.size()];
                iconClickTracking.toArray(trackingUrls);
                i.a("Sending icon click tracking: ");
                outer.holder.layout.trackingParams.add(new BasicNameValuePair("iconClick", "1"));
                VpaidLayout.access$2800(outer.holder.layout, trackingUrls);
            }
        } catch (Exception exception) {
            i.c("Icon clicked failed:" + exception.getMessage());
        }
        // This sits outside the try block, so stopping playback and scheduling the refresh still
        // happen when click reporting or tracking throws.
        if (outer.holder.layout.videoPlayer != null && (outer.holder.layout.isFinished || outer.holder.layout.isSkipped)) {
            outer.holder.layout.videoPlayer.stopPlayback();
        }
        outer.holder.layout.scheduleRefresh(outer.holder.layout.vastResponse.getClickRefreshTime());
    }
}

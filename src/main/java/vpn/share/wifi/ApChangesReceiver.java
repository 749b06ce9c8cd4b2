package vpn.share.wifi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * In the donate build, reacts to a hotspot-state broadcast by starting FixTetheringTask whenever
 * the reported state is enabled.
 */
public class ApChangesReceiver extends BroadcastReceiver {
    private static enum WIFI_AP_STATE { WIFI_AP_STATE_DISABLING, WIFI_AP_STATE_DISABLED, WIFI_AP_STATE_ENABLING, WIFI_AP_STATE_ENABLED, WIFI_AP_STATE_FAILED }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (BuildConfig.DONATE) {
            // A missing extra reads as 0, which maps to WIFI_AP_STATE_DISABLING and so starts
            // nothing.
            int state = intent.getIntExtra("wifi_state", 0);
            // States numbered from 10 are shifted down onto the same enum order. For example, 13
            // becomes 3, which is WIFI_AP_STATE_ENABLED.
            if (state >= 10)
                state -= 10;
            if (WIFI_AP_STATE.values()[state] == WIFI_AP_STATE.WIFI_AP_STATE_ENABLED)
                new FixTetheringTask(context).execute();
        }
    }

}

// Stand-in for the ad service's request (an ad service, not rebuilt): there is no ad server here,
// so every request is answered a second later on the main thread with a failure to load.
package com.google.android.gmsx.ads;

import android.os.Handler;
import android.os.Looper;

public class AdRequest {
    public static final String DEVICE_ID_EMULATOR = "emulator";
    static final int ERROR_CODE_NETWORK_ERROR = 2;

    void answer(final AdListener listener) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (listener != null)
                listener.onAdFailedToLoad(ERROR_CODE_NETWORK_ERROR);
        }, 1000);
    }

    public static class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}

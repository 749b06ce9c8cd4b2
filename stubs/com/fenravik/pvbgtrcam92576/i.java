// Stand-in for the video ad SDK's logger (an ad service, not rebuilt).
package com.fenravik.pvbgtrcam92576;

import android.util.Log;

final class i {
    private static final String TAG = "VpaidLayout";

    static void a(String message) {
        Log.d(TAG, message);
    }

    static void a(String message, Throwable throwable) {
        Log.d(TAG, message, throwable);
    }

    static void c(String message) {
        Log.e(TAG, message);
    }

    static void c(String message, Throwable throwable) {
        Log.e(TAG, message, throwable);
    }
}

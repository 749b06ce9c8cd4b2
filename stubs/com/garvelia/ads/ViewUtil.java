// Stand-in for the ad SDK's view helpers (an ad service, not rebuilt).
package com.garvelia.ads;

import android.content.Context;

public class ViewUtil {
    public static String RESOURCE_PACKAGE_NAME;

    public static float convertDpToPixel(float dp, Context context) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}

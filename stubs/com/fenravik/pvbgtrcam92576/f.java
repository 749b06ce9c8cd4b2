// Stand-in for the video ad SDK's action helper (an ad service, not rebuilt): starts the ads' actions.
package com.fenravik.pvbgtrcam92576;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

final class f {
    // opens the ad's click-through
    static void a(Context context, VastAd ad) {
        b(context, ad.clickThrough);
    }

    // starts the action given, on the data given
    static void a(Context context, String action, String data) {
        context.startActivity(new Intent(action, Uri.parse(data)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    // opens a URL
    static void b(Context context, String url) {
        a(context, Intent.ACTION_VIEW, url);
    }
}

// Stand-in for the ad SDK's network manager (an ad service, not rebuilt). The options that an ad
// server would give each screen come from the app's asset moolpx_ads.cfg, one a line:
// "screen type networkCode". With no ad server, a banner is a placeholder and the rest does nothing.
package com.garvelia.ads;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvelia.ads.data.vo.AdOptionVO;
import com.garvelia.ads.data.vo.AppScreenVO;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class AdNetworkManager {
    private final Activity activity;
    private final ViewGroup container;
    private final AppScreenVO screenVO = new AppScreenVO();

    public AdNetworkManager(Activity activity, String screen, ViewGroup container) {
        this.activity = activity;
        this.container = container;
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(activity.getAssets().open("moolpx_ads.cfg")))) {
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                String[] option = line.trim().split("\\s+");
                if (option.length == 3 && option[0].equals(screen))
                    screenVO.options.add(new AdOptionVO(option[1], option[2]));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public AppScreenVO getScreenVO() {
        return screenVO.options.isEmpty() ? null : screenVO;
    }

    public void onActivityCreate() {
        if (container != null) {
            TextView placeholder = new TextView(activity);
            placeholder.setText("Ad");
            placeholder.setGravity(Gravity.CENTER);
            placeholder.setTextColor(Color.WHITE);
            placeholder.setBackgroundColor(Color.DKGRAY);
            container.addView(placeholder, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    public void onActivityStart() {
    }

    public void onActivityResume() {
    }

    public void onActivityPause() {
    }

    public void onActivityDestroy() {
    }

    public void onActivityonBackPressed() {
    }

    public boolean blockBackButton() {
        return false;
    }

    public boolean onActivityKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    public void onActivityConfigurationChanged(Configuration newConfig) {
    }
}

// Stand-in for the ad SDK's screen options (an ad service, not rebuilt), read by AdNetworkManager.
package com.garvelia.ads.data.vo;

import java.util.ArrayList;
import java.util.List;

public class AppScreenVO {
    public final List<AdOptionVO> options = new ArrayList<AdOptionVO>();

    public AdOptionVO getFirstOption(String type) {
        for (AdOptionVO option : options)
            if (option.type.equals(type))
                return option;
        return null;
    }
}

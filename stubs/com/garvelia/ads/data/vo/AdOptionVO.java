// Stand-in for the ad SDK's ad option (an ad service, not rebuilt): an ad type and its network.
package com.garvelia.ads.data.vo;

public class AdOptionVO {
    public final String type;
    public final String networkCode;

    public AdOptionVO(String type, String networkCode) {
        this.type = type;
        this.networkCode = networkCode;
    }
}

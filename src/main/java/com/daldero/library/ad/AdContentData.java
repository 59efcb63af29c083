package com.daldero.library.ad;

/**
 * One ad slot from api/ad/view: which network (adChannel) shows which kind of ad (adType) for the
 * code id; the CHANNEL_ and TYPE_ values are what the server sends in those fields.
 */
public class AdContentData {
    public final String CHANNEL_TOUTIAO = "toutiao";
    public final String CHANNEL_GDT = "gdt";
    public final String CHANNEL_KS = "ks";
    public final String TYPE_SPLASH = "splash";
    public final String TYPE_BANNER = "banner";
    public final String TYPE_VIDEO = "video";
    public final String TYPE_REWARDED = "rewarded";
    public final String TYPE_INTERSTITIAL = "interstitial";
    public final String TYPE_NEWINTERSTITIAL = "newInterstitial";
    public final String TYPE_FEED = "feed";
    public final String TYPE_DRAW = "draw";

    private int adLogId;
    private String adCodeId;
    private String adChannel;
    private String adType;
    private String adImageUrl;

    public int getAdLogId() {
        return adLogId;
    }

    public String getAdCodeId() {
        return adCodeId;
    }

    public String getAdChannel() {
        return adChannel;
    }

    public String getAdType() {
        return adType;
    }

    public String getAdImageUrl() {
        return adImageUrl;
    }
}

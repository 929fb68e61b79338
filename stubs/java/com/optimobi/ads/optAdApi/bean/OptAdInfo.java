// Stand-in for the optimobi ad mediation SDK (com.optimobi.ads), not served: ads are not rebuilt,
// what the SDK tells about a filled ad (never made here, as nothing fills).
package com.optimobi.ads.optAdApi.bean;

public class OptAdInfo {
    private final String placementId;
    private final int platformId;
    private final int adType;
    private final double ecpm;
    private final String currency;
    private final boolean admob;
    private final String mainInfo;

    public OptAdInfo(String placementId, int platformId, int adType, double ecpm, String currency, boolean admob, String mainInfo) {
        this.placementId = placementId;
        this.platformId = platformId;
        this.adType = adType;
        this.ecpm = ecpm;
        this.currency = currency;
        this.admob = admob;
        this.mainInfo = mainInfo;
    }

    public String getPlacementId() { return placementId; }
    public int getPlatformId() { return platformId; }
    public int getAdType() { return adType; }
    public double getEcpm() { return ecpm; }
    public String getCurrency() { return currency; }
    public boolean isAdmob() { return admob; }
    public String getMainInfo() { return mainInfo; }
}

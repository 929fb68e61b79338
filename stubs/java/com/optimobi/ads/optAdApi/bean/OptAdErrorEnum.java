// Stand-in for the optimobi ad mediation SDK (com.optimobi.ads), not served: ads are not rebuilt,
// the SDK's error kinds.
package com.optimobi.ads.optAdApi.bean;

public enum OptAdErrorEnum {
    ERROR_LOAD_NO_CONFIG(1001, "No ad configuration for this placement"),
    ERROR_LOAD_WF_NO_AD(1002, "No fill"),
    ERROR_SHOW_ERROR_IS_NULL(2001, "No ad ready to show"),
    ERROR_SHOW_ERROR_CALL_SHOW_ERROR(2002, "Showing the ad failed");

    private final int code;
    private final String msg;

    OptAdErrorEnum(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() { return code; }
    public String getMsg() { return msg; }
}

// Stand-in for the optimobi ad mediation SDK (com.optimobi.ads), not served: ads are not rebuilt,
// the SDK's error kinds.
package com.optimobi.ads.optAdApi.bean;

public enum OptAdErrorEnum {
    NO_FILL(3, "No fill"),
    NOT_READY(4, "Ad not ready");

    private final int code;
    private final String message;

    OptAdErrorEnum(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() { return code; }
    public String getMessage() { return message; }
}

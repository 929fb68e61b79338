// Stand-in for the optimobi ad mediation SDK (com.optimobi.ads), not served: ads are not rebuilt,
// an ad error: its code, the network's sub-code and a message.
package com.optimobi.ads.optAdApi.bean;

public class OptAdError {
    private final int errorCode;
    private final int subErrorCode;
    private final String errorMsg;

    public OptAdError(int errorCode, int subErrorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.subErrorCode = subErrorCode;
        this.errorMsg = errorMsg;
    }

    public OptAdError(OptAdErrorEnum error) {
        this(error.getCode(), 0, error.getMsg());
    }

    public int getErrorCode() { return errorCode; }
    public String getErrorMsg() { return errorMsg; }

    @Override
    public String toString() {
        return "OptAdError{code=" + errorCode + ", subCode=" + subErrorCode + ", msg=" + errorMsg + "}";
    }
}

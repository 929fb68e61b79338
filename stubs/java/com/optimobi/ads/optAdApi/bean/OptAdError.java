// Stand-in for the optimobi ad mediation SDK (com.optimobi.ads), not served: ads are not rebuilt,
// an ad error.
package com.optimobi.ads.optAdApi.bean;

public class OptAdError {
    private final int code;
    private final String message;

    public OptAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public OptAdError(OptAdErrorEnum error) {
        this(error.getCode(), error.getMessage());
    }

    public int getCode() { return code; }
    public String getMessage() { return message; }

    @Override
    public String toString() {
        return "OptAdError{code=" + code + ", message=" + message + "}";
    }
}

// Stand-in for the GDT ad SDK's AdError (com.qq.e.comm.util, not served).
package com.qq.e.comm.util;

public class AdError {

    /** The SDK's code for a request that no ad fills. */
    public static final int NO_AD = 5004;

    private final int errorCode;
    private final String errorMsg;

    public AdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    /** The stand-in's loads fail for an empty code id. */
    public static boolean noPosId(String posId) {
        return posId == null || posId.isEmpty();
    }

    /** The answer of the stand-in's loads for an empty code id. */
    public static AdError noAd() {
        return new AdError(NO_AD, "no ad: empty code id");
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}

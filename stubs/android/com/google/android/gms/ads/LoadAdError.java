// Stand-in for Google Mobile Ads (see MobileAds): the error a load ends with here.
package com.google.android.gms.ads;

public class LoadAdError {
    private final int code;
    private final String message;
    private final String domain;

    public LoadAdError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getDomain() {
        return domain;
    }

    /** No request reached an ad server, so there is no response. */
    public ResponseInfo getResponseInfo() {
        return null;
    }
}

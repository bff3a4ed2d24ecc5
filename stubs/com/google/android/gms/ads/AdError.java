// Stand-in for the Google Mobile Ads SDK class AdError (not the real SDK, serves blank ads).
package com.google.android.gms.ads;

public class AdError {
    /**
     * Always empty in this stub; the SDK returns the error's message.
     */
    public String getMessage() {
        return "";
    }
}

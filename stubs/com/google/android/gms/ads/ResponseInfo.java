// Stand-in for the Google Mobile Ads SDK class ResponseInfo (not the real SDK, serves blank ads).
package com.google.android.gms.ads;

public final class ResponseInfo {}

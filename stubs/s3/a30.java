// Stand-in for an internal class of the Google Mobile Ads SDK (not the real SDK, serves blank ads).
package s3;

import android.content.Context;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;

import m2.b_2;

// The loader for LoadTask's other task types, which the app never starts.
public final class a30 {
    public a30(Context context, b_2 payload, AdRequest adRequest) {}

    public void a(AdLoadCallback callback) {}
}

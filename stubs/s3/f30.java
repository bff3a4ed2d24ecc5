// Stand-in for an internal class of the Google Mobile Ads SDK (not the real SDK, serves blank ads).
package s3;

import android.content.Context;
import android.util.Log;

// The SDK's error reporter: logs only.
public final class f30 {
    public static f30 c(Context context) {
        return new f30();
    }

    public void a(Throwable error, String where) {
        Log.e(where, "failed", error);
    }
}

/*
 * Holds the inputs of one ad load and performs the load only when run. It picks one of two load
 * paths by taskType, and the work happens on whichever thread executes this Runnable.
 */
package app.tasks;

import com.google.android.gms.ads.AdLoadCallback;

import android.content.Context;

import m2.b_2;
import com.google.android.gms.ads.AdRequest;

import s3.a30;
import s3.f30;
import s3.rx;

public final class LoadTask implements Runnable {

    public final int taskType;

    public final Object callback;

    public final Context context;
    public final AdRequest adRequest;
    public final Object payload;

    @Override
    public void run() {
        // Type 0 casts payload to String. Any other type casts
        // payload to b_2. Both cast callback to AdLoadCallback.
        switch (taskType) {
            case 0:
                try {
                    new rx(context, (String) payload)
                            .e(adRequest, (AdLoadCallback) callback);
                } catch (IllegalStateException e) {
                    f30.c(context)
                            .a(e, "InterstitialAd.load");
                }
                break;
            default:
                new a30(context, (b_2) payload,
                        adRequest)
                        .a((AdLoadCallback) callback);
                break;
        }
    }

    public LoadTask(Context context,
                    Object payload,
                    AdRequest adRequest,
                    Object callback,
                    int taskType) {
        this.taskType = taskType;
        this.context = context;
        this.payload = payload;
        this.adRequest = adRequest;
        this.callback = callback;
    }
}

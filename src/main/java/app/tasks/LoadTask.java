package app.tasks;

import a7.h_2;

import android.content.Context;

import m2.b_2;
import m2.e_2;

import s3.a30;
import s3.f30;
import s3.rx;

public final class LoadTask implements Runnable {

    public final int taskType;

    public final Object callback;

    public final Context context;
    public final e_2 adRequest;
    public final Object payload;

    @Override
    public void run() {
        // Type 0 casts payload to String and needs a non-null adRequest. Any other type casts
        // payload to b_2 and accepts a null adRequest. Both cast callback to h_2.
        switch (taskType) {
            case 0:
                try {
                    new rx(context, (String) payload)
                            .e(adRequest.a, (h_2) callback);
                } catch (IllegalStateException e) {
                    f30.c(context)
                            .a(e, "InterstitialAd.load");
                }
                break;
            default:
                new a30(context, (b_2) payload,
                        adRequest == null ? null : adRequest.a)
                        .a((h_2) callback);
                break;
        }
    }

    public LoadTask(Context context,
                    Object payload,
                    e_2 adRequest,
                    Object callback,
                    int taskType) {
        this.taskType = taskType;
        this.context = context;
        this.payload = payload;
        this.adRequest = adRequest;
        this.callback = callback;
    }
}

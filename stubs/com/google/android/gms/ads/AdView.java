// Stand-in for the Google Mobile Ads SDK class AdView (not the real SDK, serves blank ads).
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private AdListener adListener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        // Reports success at once with no request; the SDK loads asynchronously.
        adListener.onAdLoaded();
    }

    public void pause() {}

    public void resume() {}

    public void destroy() {}
}

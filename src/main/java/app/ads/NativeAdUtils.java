package app.ads;

import android.content.Context;
import android.os.RemoteException;
import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import com.talnolor.inspirationalquotes.R;

import java.util.List;

import m2.i_2;

import m6.e_2;

import model.AdPlaceholder;

import s3.d20;
import s3.lz;
import s3.y70;

import t2.d0_2;
import t2.h_2;
import t2.m3_2;
import t2.m_2;
import t2.w2_2;
import t2.x2_2;

import u2.y;

public final class NativeAdUtils {

    /**
     * Builds a loader for the native ad unit id from resources, registers params with the loader
     * and a listener that only logs, then sends one request.
     */
    public static final void loadNativeAd(Context mActivity,
                                          boolean enabled,
                                          List adPositionList,
                                          int maxCount,
                                          List sectionModelArrayList,
                                          RecyclerView.e_2 adapter) {
        y.h(adPositionList, "adPositionList");
        y.h(sectionModelArrayList, "sectionModelArrayList");

        e_2 adSettings = new e_2();
        adSettings.i = maxCount;

        String mGoogleNativeAdId = mActivity.getResources().getString(R.string.admob_native_advance_ads);
        m_2 adManager = m_2.f;

        d0_2 google_adLoader = (d0_2) new h_2(adManager.b, mActivity, mGoogleNativeAdId, new lz()).d(mActivity, false);

        AdLoadParams params = new AdLoadParams(enabled, adPositionList, adSettings, sectionModelArrayList, adapter, mActivity);
        // If this registration throws, the failure is only logged and loading still goes ahead.
        try {
            google_adLoader.m3(new d20(params));
        } catch (RemoteException e) {
            y70.h("Failed to add google native ad listener", e);
        }
        m2.c_2 adListener = new m2.c_2() {
            @Override
            public void e() {
                Log.d("logAdapterCoin", "Native Ad Loaded");
            }

            @Override
            public void c(i_2 adError) {
                Log.d("logAdapterCoin", "Native Ad Failed A - " + adError.b);
                Log.d("logAdapterCoin", "Native Ad Failed B - " + adError.e);
            }
        };

        try {
            google_adLoader.B3(new m3_2(adListener));
        } catch (RemoteException e) {
            y70.h("Failed to set AdListener.", e);
        }

        m2.d_2 adLoader;
        // On failure, falls back to another loader so the caller never sees a RemoteException and
        // a request is still sent.
        try {
            adLoader = new m2.d_2(mActivity, google_adLoader.a());
        } catch (RemoteException e) {
            y70.e("Failed to build AdLoader.", e);
            adLoader = new m2.d_2(mActivity, new w2_2(new x2_2()));
        }

        // The request uses the builder's defaults and adds no extra settings.
        m2.e_2.a_2 builder = new m2.e_2.a_2();
        adLoader.a(new m2.e_2(builder));
    }

    /**
     * Rebuilds listWithAds with a placeholder after items 0, adPlacement, 2*adPlacement and so on.
     * With adPlacement 3 and A B C D, the result is A Ad B C D Ad and positions 1 and 5 are added.
     * An adPlacement of 0 throws ArithmeticException.
     */
    public static final void insertAdPositions(List items,
                                               List listWithAds,
                                               List adPositionList,
                                               int adPlacement) {
        y.h(adPositionList, "adPositionList");

        // Cleared so repeated calls don't pile up. adPositionList is appended to, not cleared.
        if (listWithAds != null) {
            listWithAds.clear();
        }

        int index = 0;
        for (Object item : items) {
            if (listWithAds != null) {
                listWithAds.add(item);
            }

            if (index % adPlacement == 0) {
                if (listWithAds != null) {
                    listWithAds.add(new AdPlaceholder());
                }

                Integer value = null;
                if (listWithAds != null) {
                    value = listWithAds.size();
                }
                y.e(value);
                // size - 1 is the index of the placeholder just added.
                adPositionList.add(value - 1);
            }
            index++;
        }
    }
}

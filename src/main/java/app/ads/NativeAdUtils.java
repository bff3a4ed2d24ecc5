/*
 * Loads AdMob native ads and works out where ads go in a list. loadNativeAd builds an AdLoader for
 * the ad unit id held in a string resource. It hands loaded ads to an AdLoadParams that holds the
 * list, the adapter and the ad cap, and it logs success or failure through an AdListener.
 * insertAdPositions rebuilds a list with a placeholder after every adPlacement-th item and records
 * each placeholder's index.
 */
package app.ads;

import android.content.Context;
import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import com.talnolor.inspirationalquotes.R;

import java.util.List;

import com.google.android.gms.ads.LoadAdError;

import kotlin.jvm.internal.Ref;

import model.AdPlaceholder;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;

import kotlin.jvm.internal.Intrinsics;

public final class NativeAdUtils {

    public static final void loadNativeAd(Context mActivity,
                                          boolean enabled,
                                          List adPositionList,
                                          int maxCount,
                                          List sectionModelArrayList,
                                          RecyclerView.Adapter adapter) {
        Intrinsics.checkNotNullParameter(adPositionList, "adPositionList");
        Intrinsics.checkNotNullParameter(sectionModelArrayList, "sectionModelArrayList");

        // Wrapped in a mutable IntRef so AdLoadParams shares one counter that can still change
        // after this method returns.
        Ref.IntRef maxAdCount = new Ref.IntRef();
        maxAdCount.element = maxCount;

        String mGoogleNativeAdId = mActivity.getResources().getString(R.string.admob_native_advance_ads);

        AdLoader.Builder google_adLoader = new AdLoader.Builder(mActivity, mGoogleNativeAdId);

        AdLoadParams params = new AdLoadParams(enabled, adPositionList, maxAdCount, sectionModelArrayList, adapter, mActivity);
        // The AdLoadParams object receives each loaded native ad; the AdListener below only logs.
        google_adLoader.forNativeAd(params);
        AdListener adListener = new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.d("logAdapterCoin", "Native Ad Loaded");
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                Log.d("logAdapterCoin", "Native Ad Failed A - " + adError.getMessage());
                Log.d("logAdapterCoin", "Native Ad Failed B - " + adError.getResponseInfo());
            }
        };

        google_adLoader.withAdListener(adListener);

        AdLoader adLoader = google_adLoader.build();

        AdRequest.Builder builder = new AdRequest.Builder();
        // The request uses default settings. Loading is asynchronous, so this method returns
        // before any ad arrives, and results reach the code only through the two listeners.
        adLoader.loadAd(builder.build());
    }

    public static final void insertAdPositions(List items,
                                               List listWithAds,
                                               List adPositionList,
                                               int adPlacement) {
        Intrinsics.checkNotNullParameter(adPositionList, "adPositionList");

        // A null listWithAds works only for an empty items list. Index 0 always passes the modulo
        // test, so the first item reaches checkNotNull with a null value, which throws.
        if (listWithAds != null) {
            listWithAds.clear();
        }

        int index = 0;
        for (Object item : items) {
            if (listWithAds != null) {
                listWithAds.add(item);
            }

            // Matches items 0, adPlacement, 2·adPlacement and so on, and the ad goes after that
            // item. With five items and adPlacement 2 the list becomes A, Ad, B, C, Ad, D, E, Ad,
            // and the recorded positions are 1, 4 and 7. An adPlacement of zero throws
            // ArithmeticException.
            if (index % adPlacement == 0) {
                if (listWithAds != null) {
                    listWithAds.add(new AdPlaceholder());
                }

                Integer value = null;
                if (listWithAds != null) {
                    value = listWithAds.size();
                }
                Intrinsics.checkNotNull(value);
                // Size minus one is the index of the placeholder just added. adPositionList is
                // never cleared, so these indices are appended to whatever it already holds.
                adPositionList.add(value - 1);
            }
            index++;
        }
    }
}

/*
 * Holds the inputs of one native-ad load: the enabled flag, ad positions, ad cap, section models,
 * adapter and context. NativeAdUtils.loadNativeAd passes this object to the AdLoader as its
 * native-ad listener.
 */
package app.ads;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.NativeAd;

import java.util.List;

import kotlin.jvm.internal.Ref;

public final class AdLoadParams implements NativeAd.OnNativeAdLoadedListener {
    public final boolean enabled;
    public final List adPositions;
    /**
     * An IntRef rather than an int, so the cap can be changed through this shared holder while the
     * field itself stays final.
     */
    public final Ref.IntRef maxAdCount;
    public final List sectionModels;
    public final RecyclerView.Adapter adapter;
    public final Context context;

    public AdLoadParams(boolean enabled,
                        List adPositions,
                        Ref.IntRef maxAdCount,
                        List sectionModels,
                        RecyclerView.Adapter adapter,
                        Context context) {
        this.enabled = enabled;
        this.adPositions = adPositions;
        this.maxAdCount = maxAdCount;
        this.sectionModels = sectionModels;
        this.adapter = adapter;
        this.context = context;
    }
}

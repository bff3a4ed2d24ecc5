package app.ads;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import m6.e_2;

/**
 * Carries everything the native-ad load callback needs as one object. Fields are set once, but the
 * lists and adapter are shared references, not copies.
 */
public final class AdLoadParams implements a3.b_2.c_2 {
    public final boolean enabled;
    public final List items;
    public final e_2 adSettings;
    public final List sectionModels;
    public final RecyclerView.e_2 adapter;
    public final Context context;

    public AdLoadParams(boolean enabled,
                        List items,
                        e_2 adSettings,
                        List sectionModels,
                        RecyclerView.e_2 adapter,
                        Context context) {
        this.enabled = enabled;
        this.items = items;
        this.adSettings = adSettings;
        this.sectionModels = sectionModels;
        this.adapter = adapter;
        this.context = context;
    }
}

// Stand-in for part of the outside native-ad SDK, which can't be had here: only what MagnetNativeContentAd calls.
package com.dordetro.sdk;

import android.content.Context;
import android.view.ViewGroup;

/**
 * Base of the SDK's ad kinds: keeps the request and asks the stand-in ad server for an ad.
 */
abstract class o {
    private final Context context;
    final MagnetStepType stepType;
    MagnetNativeContentAdLoadListener c_3;
    ViewGroup k;
    NativeAd i;
    String a;

    o(Context context, MagnetStepType stepType, boolean testMode) {
        this.context = context;
        this.stepType = stepType;
    }

    Context a() {
        return context;
    }

    public void setLoadListener(MagnetNativeContentAdLoadListener listener) {
        this.c_3 = listener;
    }

    void a(String adUnitId, ViewGroup container) {
        this.a = adUnitId;
        this.k = container;
        if (adUnitId == null || adUnitId.trim().length() == 0) {
            a(new MagnetErrors(new Errors(400, "No ad unit id given")));
            return;
        }
        // The stand-in ad server answers every other unit with an ad made from the request.
        this.i = new NativeAd("Ad for " + adUnitId, stepType + " ad served for unit " + adUnitId, "Open",
                0xFF1565C0, 0xFFFFA000);
        d();
    }

    abstract void a(MagnetErrors magnetErrors);

    abstract void d();
}

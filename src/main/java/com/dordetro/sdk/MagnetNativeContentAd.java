package com.dordetro.sdk;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public class MagnetNativeContentAd extends o {
    ac n;

    private MagnetNativeContentAd(Context context) {
        super(context, MagnetStepType.Native, false);
    }

    public static MagnetNativeContentAd create(Context context) {
        return new MagnetNativeContentAd(context);
    }

    /**
     * Each error goes to the listener as its own onFail call, inside the Runnable handed to c.a.
     * Nothing is reported when the listener or the error set is null.
     */
    @Override
    final void a(final MagnetErrors magnetErrors) {
        c.a(new Runnable() {
            @Override
            public final void run() {
                if (c_3 != null && magnetErrors != null) {
                    for (Errors next : magnetErrors.getErrors()) {
                        c_3.onFail(next.getCode(), next.getMessage());
                    }
                }
            }
        });
    }

    /**
     * A null binder leaves n unchanged, so a later load call does nothing.
     */
    public void buildNativeAdView(ViewGroup viewGroup, MagnetNativeViewBinder magnetNativeViewBinder) {
        if (magnetNativeViewBinder != null) {
            ac nativeAdView = new ac(a());
            nativeAdView.removeAllViews();
            nativeAdView.addView(viewGroup);
            // An id of 0 skips that slot and leaves its field unset. A view of the wrong type at a
            // given id fails the cast.
            if (magnetNativeViewBinder.a != 0) {
                TextView textView = (TextView) nativeAdView.findViewById(magnetNativeViewBinder.a);
                nativeAdView.b = textView;
            }
            if (magnetNativeViewBinder.b != 0) {
                TextView textView2 = (TextView) nativeAdView.findViewById(magnetNativeViewBinder.b);
                nativeAdView.c = textView2;
            }
            if (magnetNativeViewBinder.c != 0) {
                TextView textView3 = (TextView) nativeAdView.findViewById(magnetNativeViewBinder.c);
                nativeAdView.e = textView3;
            }
            if (magnetNativeViewBinder.e != 0) {
                ImageView imageView = (ImageView) nativeAdView.findViewById(magnetNativeViewBinder.e);
                nativeAdView.a = imageView;
            }
            if (magnetNativeViewBinder.d != 0) {
                ImageView imageView2 = (ImageView) nativeAdView.findViewById(magnetNativeViewBinder.d);
                nativeAdView.d = imageView2;
            }
            // n is assigned only after every binder id has been looked up.
            n = nativeAdView;
        }
    }

    @Override
    final void d() {
        // onReceive fires only after r.a has run on the posted Runnable.
        k.post(new Runnable() {
            @Override
            public final void run() {
                r.a(k, n, i, "0", a);
                c_3.onReceive();
            }
        });
    }

    /**
     * The request is silently dropped until buildNativeAdView has run with a non-null binder.
     */
    public void load(String str, ViewGroup viewGroup) {
        if (n != null) {
            a(str, viewGroup);
        }
    }
}

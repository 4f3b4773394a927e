// Stand-in for part of the outside native-ad SDK, which can't be had here: only what MagnetNativeContentAd calls.
package com.dordetro.sdk;

import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;

class r {
    /**
     * Fills the bound views from the served ad and puts the ad view into the container.
     */
    static void a(ViewGroup container, ac adView, NativeAd ad, String position, String adUnitId) {
        if (adView.b != null) adView.b.setText(ad.title);
        if (adView.c != null) adView.c.setText(ad.description);
        if (adView.e != null) adView.e.setText(ad.callToAction);
        if (adView.d != null) adView.d.setImageDrawable(new ColorDrawable(ad.imageColor));
        if (adView.a != null) adView.a.setImageDrawable(new ColorDrawable(ad.iconColor));
        if (adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        container.removeAllViews();
        container.addView(adView);
    }
}

// Stand-in for part of the outside native-ad SDK, which can't be had here: only what MagnetNativeContentAd calls.
package com.dordetro.sdk;

/**
 * An ad as the stand-in ad server serves it.
 */
class NativeAd {
    final String title;
    final String description;
    final String callToAction;
    final int imageColor;
    final int iconColor;

    NativeAd(String title, String description, String callToAction, int imageColor, int iconColor) {
        this.title = title;
        this.description = description;
        this.callToAction = callToAction;
        this.imageColor = imageColor;
        this.iconColor = iconColor;
    }
}

// Stand-in for part of the outside native-ad SDK, which can't be had here: only what MagnetNativeContentAd calls.
package com.dordetro.sdk;

/**
 * View ids inside the app's native ad layout: title, description, call to action text, image and
 * icon. An id of 0 leaves that view unbound.
 */
public class MagnetNativeViewBinder {
    final int a;
    final int b;
    final int c;
    final int d;
    final int e;

    public MagnetNativeViewBinder(int titleId, int descriptionId, int callToActionId, int imageId, int iconId) {
        this.a = titleId;
        this.b = descriptionId;
        this.c = callToActionId;
        this.d = imageId;
        this.e = iconId;
    }
}

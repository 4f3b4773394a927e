// Stand-in for part of the outside native-ad SDK, which can't be had here: only what MagnetNativeContentAd calls.
package com.dordetro.sdk;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The native ad view: wraps the app's layout and keeps its bound views (icon a, title b,
 * description c, image d, call to action e).
 */
class ac extends FrameLayout {
    ImageView a;
    TextView b;
    TextView c;
    ImageView d;
    TextView e;

    ac(Context context) {
        super(context);
    }
}

// Stand-in for part of the outside native-ad SDK, which can't be had here: only what MagnetNativeContentAd calls.
package com.dordetro.sdk;

import android.os.Handler;
import android.os.Looper;

class c {
    /** Runs the runnable on the main thread. */
    static void a(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}

// Stand-in for part of the outside native-ad SDK, which can't be had here: only what MagnetNativeContentAd calls.
package com.dordetro.sdk;

public enum MagnetStepType {
    Native
}

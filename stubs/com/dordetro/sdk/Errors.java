// Stand-in for part of the outside native-ad SDK, which can't be had here: only what MagnetNativeContentAd calls.
package com.dordetro.sdk;

public class Errors {
    private final int code;
    private final String message;

    Errors(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}

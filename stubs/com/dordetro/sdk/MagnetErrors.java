// Stand-in for part of the outside native-ad SDK, which can't be had here: only what MagnetNativeContentAd calls.
package com.dordetro.sdk;

import java.util.ArrayList;
import java.util.List;

public class MagnetErrors {
    private final List<Errors> errors = new ArrayList<Errors>();

    MagnetErrors(Errors... errors) {
        for (Errors e : errors) {
            this.errors.add(e);
        }
    }

    public List<Errors> getErrors() {
        return errors;
    }
}

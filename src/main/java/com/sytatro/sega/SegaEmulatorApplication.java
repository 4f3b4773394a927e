package com.sytatro.sega;

import android.app.Application;

public class SegaEmulatorApplication extends Application {

    /**
     * This adds nothing beyond Application, because onCreate only calls the superclass.
     */
    @Override
    public void onCreate() {
        super.onCreate();
    }
}

package com.sytatro.sega.gl;

import android.app.Activity;
import android.app.Application;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGL10;

public class EmulatorView extends GLSurfaceView {
	public static final String TAG = "EmulatorView";
	public static boolean running;
	public static Activity activity;
	public static int contentTop;

	public EmulatorView(Activity activity, Application application) {
		super(activity);
	}

	public static void checkEglError(String prompt, EGL10 egl) {
	}
}

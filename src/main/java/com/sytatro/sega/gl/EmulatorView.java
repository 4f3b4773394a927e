package com.sytatro.sega.gl;

import android.app.Activity;
import android.app.Application;
import android.opengl.GLSurfaceView;
import android.util.Log;

import javax.microedition.khronos.egl.EGL10;

/**
 * The game's GL view: an OpenGL ES 2.0 context on a 5/6/5 config, drawn by EmulatorRenderer.
 */
public class EmulatorView extends GLSurfaceView {
	public static final String TAG = "EmulatorView";
	// Set by EmulatorHelper: frames step only while the graphics are ready and the screen is shown
	public static boolean running;
	// The emulator screen, whose window the renderer measures
	public static Activity activity;
	// Top of the content view on the screen, measured when the surface is created
	public static int contentTop;

	public EmulatorView(Activity activity, Application application) {
		super(activity);
		setEGLContextFactory(new ContextFactory());
		setEGLConfigChooser(new ConfigChooser(5, 6, 5, 0, 0, 0));
		setRenderer(new EmulatorRenderer(this));
	}

	public static void checkEglError(String prompt, EGL10 egl) {
		int error;
		while ((error = egl.eglGetError()) != EGL10.EGL_SUCCESS) {
			Log.e(TAG, String.format("%s: EGL error: 0x%x", prompt, error));
		}
	}
}

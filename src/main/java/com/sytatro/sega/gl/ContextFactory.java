package com.sytatro.sega.gl;

import android.opengl.GLSurfaceView;
import android.util.Log;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

class ContextFactory implements GLSurfaceView.EGLContextFactory {
	private static int contextClientVersion = 12440;

	@Override
	public EGLContext createContext(EGL10 egl10, EGLDisplay eGLDisplay, EGLConfig eGLConfig) {
		Log.w(EmulatorView.TAG, "creating OpenGL ES 2.0 context");
		EmulatorView.checkEglError("Before eglCreateContext", egl10);
		// This asks for client version 2, matching the ES 2.0 log line. The list ends with the
		// terminator.
		int[] attrib_list = new int[] {
				contextClientVersion, 2, 
				EGL10.EGL_NONE
		};
		EGLContext eGLContext = egl10.eglCreateContext(eGLDisplay, eGLConfig, EGL10.EGL_NO_CONTEXT, attrib_list);
		EmulatorView.checkEglError("After eglCreateContext", egl10);
		return eGLContext;
	}

	@Override
	public void destroyContext(EGL10 egl10, EGLDisplay eGLDisplay, EGLContext eGLContext) {
		// The result is not checked, and any error is left unreported here.
		egl10.eglDestroyContext(eGLDisplay, eGLContext);
	}
}

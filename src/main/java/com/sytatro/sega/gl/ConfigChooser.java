package com.sytatro.sega.gl;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

class ConfigChooser implements GLSurfaceView.EGLConfigChooser {
	private static int rendererTypeBit;

	// Minimum RGB sizes, renderable type, terminated by EGL_NONE
	static {
		rendererTypeBit = 4;
		configSpec = new int[] {
			EGL10.EGL_RED_SIZE, 4, 
			EGL10.EGL_GREEN_SIZE, 4, 
			EGL10.EGL_BLUE_SIZE, 4, 
			EGL10.EGL_RENDERABLE_TYPE, rendererTypeBit, 
			EGL10.EGL_NONE
		};
	}

	static private int[] configSpec;
	/**
	 * This is one scratch slot reused by every readAttrib call.
	 */
	private int[] attribValue;
	protected int redSize;
	protected int greenSize;
	protected int blueSize;
	protected int alphaSize;
	protected int depthSize;
	protected int stencilSize;

	public ConfigChooser(int r, int g, int b, int a, int depth, int stencil) {
		this.attribValue = new int[1];
		this.redSize = r;
		this.greenSize = g;
		this.blueSize = b;
		this.alphaSize = a;
		this.depthSize = depth;
		this.stencilSize = stencil;
	}

	/**
	 * A failed query yields defVal. With 0, a requested depth of 16 rejects that config, since 0 <
	 * 16.
	 */
	private int readAttrib(EGL10 egl10, EGLDisplay eGLDisplay, EGLConfig eGLConfig, int attrib, int defVal) {
		return egl10.eglGetConfigAttrib(eGLDisplay, eGLConfig, attrib, this.attribValue) ? this.attribValue[0] : defVal;
	}

	// Returns the first config with enough depth/stencil and exactly the requested RGBA sizes
	public EGLConfig findMatchingConfig(EGL10 egl10, EGLDisplay eGLDisplay, EGLConfig[] configs) {
		// Depth and stencil only need to be large enough, but RGBA must match exactly. A request
		// for 5/6/5/0 rejects an 8/8/8/8 config. The method returns null when nothing matches.
		for (EGLConfig conf : configs) {
			int depth = readAttrib(egl10, eGLDisplay, conf, EGL10.EGL_DEPTH_SIZE, 0);
			int stencil = readAttrib(egl10, eGLDisplay, conf, EGL10.EGL_STENCIL_SIZE, 0);
			if (depth >= this.depthSize && stencil >= this.stencilSize) {
				int red = readAttrib(egl10, eGLDisplay, conf, EGL10.EGL_RED_SIZE, 0);
				int green = readAttrib(egl10, eGLDisplay, conf, EGL10.EGL_GREEN_SIZE, 0);
				int blue = readAttrib(egl10, eGLDisplay, conf, EGL10.EGL_BLUE_SIZE, 0);
				int alpha = readAttrib(egl10, eGLDisplay, conf, EGL10.EGL_ALPHA_SIZE, 0);
				if (red == this.redSize && green == this.greenSize && blue == this.blueSize && alpha == this.alphaSize) {
					return conf;
				}
			}
		}
		return null;
	}

	@Override
	public EGLConfig chooseConfig(EGL10 egl10, EGLDisplay eGLDisplay) {
		int[] nConfig = new int[1];
		// The first pass, with a null array, only counts matches. The second pass fills an array
		// of exactly that size.
		egl10.eglChooseConfig(eGLDisplay, configSpec, null, 0, nConfig);
		int n1 = nConfig[0];
		// With zero candidates this throws rather than returning null.
		if (n1 <= 0) {
			throw new IllegalArgumentException("No configs match configSpec");
		}
		EGLConfig[] configs = new EGLConfig[n1];
		egl10.eglChooseConfig(eGLDisplay, configSpec, configs, n1, nConfig);
		return findMatchingConfig(egl10, eGLDisplay, configs);
	}
}

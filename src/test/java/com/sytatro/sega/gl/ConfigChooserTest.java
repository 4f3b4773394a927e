package com.sytatro.sega.gl;

import org.junit.Test;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

import static org.junit.Assert.assertSame;

/**
 * EmulatorView's config chooser on a fake EGL10 (a Proxy would initialise EGL10, whose constants
 * need the native EGL library).
 */
public class ConfigChooserTest {
    /**
     * Holds red, green, blue and alpha sizes in that order, as eglGetConfigAttrib reads them.
     */
    static final class Config extends EGLConfig {
        final int[] rgba;

        Config(int... rgba) { this.rgba = rgba; }
    }

    /** EGL with an 8/8/8/8 and a 5/6/5/0 config. */
    static final class FakeEgl implements EGL10 {
        final EGLConfig[] configs = {new Config(8, 8, 8, 8), new Config(5, 6, 5, 0)};

        /**
         * Offers both configs whatever the spec. With out null only the count is filled, for
         * callers that first ask how many configs exist; a size above configs.length makes
         * arraycopy throw.
         */
        public boolean eglChooseConfig(EGLDisplay d, int[] spec, EGLConfig[] out, int size, int[] n) {
            n[0] = configs.length;
            if (out != null) System.arraycopy(configs, 0, out, 0, size);
            return true;
        }

        public boolean eglGetConfigAttrib(EGLDisplay d, EGLConfig c, int name, int[] v) {
            // 12324..12321: red, green, blue, alpha size; depth and stencil are 0
            v[0] = name >= 12321 && name <= 12324 ? ((Config) c).rgba[12324 - name] : 0;
            return true;
        }

        /**
         * Always success, so checkEglError after choosing has no error to report.
         */
        public int eglGetError() { return EGL_SUCCESS; }
        /**
         * These stubs only answer false or null; a chooser that relied on one would get no usable
         * result.
         */
        public boolean eglCopyBuffers(EGLDisplay d, EGLSurface s, Object p) { return false; }
        public EGLContext eglCreateContext(EGLDisplay d, EGLConfig c, EGLContext s, int[] a) { return null; }
        public EGLSurface eglCreatePbufferSurface(EGLDisplay d, EGLConfig c, int[] a) { return null; }
        public EGLSurface eglCreatePixmapSurface(EGLDisplay d, EGLConfig c, Object p, int[] a) { return null; }
        public EGLSurface eglCreateWindowSurface(EGLDisplay d, EGLConfig c, Object w, int[] a) { return null; }
        public boolean eglDestroyContext(EGLDisplay d, EGLContext c) { return false; }
        public boolean eglDestroySurface(EGLDisplay d, EGLSurface s) { return false; }
        public boolean eglGetConfigs(EGLDisplay d, EGLConfig[] c, int size, int[] n) { return false; }
        public EGLContext eglGetCurrentContext() { return null; }
        public EGLDisplay eglGetCurrentDisplay() { return null; }
        public EGLSurface eglGetCurrentSurface(int which) { return null; }
        public EGLDisplay eglGetDisplay(Object display) { return null; }
        public boolean eglInitialize(EGLDisplay d, int[] version) { return false; }
        public boolean eglMakeCurrent(EGLDisplay d, EGLSurface draw, EGLSurface read, EGLContext c) { return false; }
        public boolean eglQueryContext(EGLDisplay d, EGLContext c, int a, int[] v) { return false; }
        public String eglQueryString(EGLDisplay d, int name) { return null; }
        public boolean eglQuerySurface(EGLDisplay d, EGLSurface s, int a, int[] v) { return false; }
        public boolean eglReleaseThread() { return false; }
        public boolean eglSwapBuffers(EGLDisplay d, EGLSurface s) { return false; }
        public boolean eglTerminate(EGLDisplay d) { return false; }
        public boolean eglWaitGL() { return false; }
        public boolean eglWaitNative(int engine, Object binding) { return false; }
    }

    @Test
    public void choosesTheExact565Config() {
        FakeEgl egl = new FakeEgl();
        // The 8/8/8/8 config comes first, so returning the first one fails. The chooser has to
        // match 5/6/5/0 with depth and stencil 0, and assertSame checks identity.
        assertSame(egl.configs[1], new ConfigChooser(5, 6, 5, 0, 0, 0).chooseConfig(egl, null));
        EmulatorView.checkEglError("after chooseConfig", egl);
    }
}

/*
 * Reports the device's largest OpenGL texture side. It is queried once through a temporary EGL
 * context and cached in a static field, and 4096 is used when the query throws or yields zero.
 * exceedsMaxTexture compares image sizes against this value.
 */
package app.util;

import android.opengl.EGL14;
import android.opengl.GLES10;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

public class GlUtils {
    /**
     * Zero means not yet known; once a nonzero value is set it is never queried again.
     */
    private static int maxTextureSize = 0;

    public static int getMaxTextureSize() {
        if (maxTextureSize == 0) {
            try {
                maxTextureSize = queryMaxTextureSize();
            } catch (Exception ignore) {
            }

            // Covers both a thrown exception and a query that returned zero.
            if (maxTextureSize == 0) {
                maxTextureSize = 4096;
            }
        }
        return maxTextureSize;
    }

    private static int queryMaxTextureSize() {
        final EGL10 egl = (EGL10) EGLContext.getEGL();
        final EGLDisplay display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
        egl.eglInitialize(display, new int[2]);
        EGLConfig[] configs = new EGLConfig[1];
        int[] num_config = new int[1];
        egl.eglGetConfigs(display, configs, 1, num_config);
        // With no config there is no context to bind, so GL is read directly; a zero result falls
        // back to 4096 in the caller.
        if (num_config[0] == 0) {
            final int[] maxTextureSize = new int[1];
            GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, maxTextureSize, 0);
            return maxTextureSize[0];
        }
        EGLConfig config = configs[0];
        // A 64x64 pbuffer gives the GLES 1 context a surface to become current on, which
        // glGetIntegerv needs.
        final EGLSurface surface = egl.eglCreatePbufferSurface(display, config, new int[]{
                EGL10.EGL_WIDTH, 64,
                EGL10.EGL_HEIGHT, 64,
                EGL10.EGL_NONE});
        final EGLContext context = egl.eglCreateContext(display, config, EGL10.EGL_NO_CONTEXT, new int[]{
                EGL14.EGL_CONTEXT_CLIENT_VERSION, 1,
                EGL10.EGL_NONE});
        egl.eglMakeCurrent(display, surface, surface, context);
        final int[] maxTextureSize = new int[1];
        GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, maxTextureSize, 0);
        // Unbinds before destroying the surface and context, then terminates the display.
        egl.eglMakeCurrent(display, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
        egl.eglDestroySurface(display, surface);
        egl.eglDestroyContext(display, context);
        egl.eglTerminate(display);
        return maxTextureSize[0];
    }

    public static boolean exceedsMaxTexture(int width, int height) {
        // E.g. with the 4096 fallback, a 5000x300 bitmap exceeds the limit.
        return width > getMaxTextureSize() || height > getMaxTextureSize();
    }
}

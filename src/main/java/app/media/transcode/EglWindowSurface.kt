package app.media.transcode

import android.opengl.EGL14
import android.opengl.EGLConfig
import android.opengl.EGLContext
import android.opengl.EGLDisplay
import android.opengl.EGLExt
import android.opengl.EGLSurface
import android.view.Surface

/**
 * Creates an EGL surface associated with a Surface. An instance of this class holds a strong
 * ref to the supplied surface. Needs to be called [EglWindowSurface.release] after use.
 *
 * @param surface the [Surface] to render into
 * @param sharedContext context to share with, none by default
 */
@Suppress("ConvertSecondaryConstructorToPrimary")
class EglWindowSurface @Throws(EglException::class) constructor(
  private val surface: Surface,
  private val sharedContext: EGLContext? = EGL14.EGL_NO_CONTEXT,
) {
  /**
   * Properties initialise in declaration order and each uses the ones above it, so this order must
   * stay.
   */
  private val display = getDisplay()
  private val eglConfig = chooseConfig()
  private val eglContext = createContext()
  private val eglSurface = createWindowSurface()

  /**
   * Gets and initializes the default EGL display.
   */
  @Throws(EglException::class)
  private fun getDisplay(): EGLDisplay {
    val ret = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY)
    if (ret === EGL14.EGL_NO_DISPLAY) throw EglException("unable to get EGL14 display")
    // The version numbers are written into throwaway arrays and never read.
    if (!EGL14.eglInitialize(ret, IntArray(2), 0, IntArray(2), 1)) {
      throw EglException("unable to initialize EGL14")
    }
    return ret
  }

  /**
   * Finds a suitable EGL surface pixel format. We want an RGB888 surface that supports recording.
   */
  @Throws(EglException::class)
  private fun chooseConfig(): EGLConfig {
    val attribList = intArrayOf(
      EGL14.EGL_RED_SIZE, 8,
      EGL14.EGL_GREEN_SIZE, 8,
      EGL14.EGL_BLUE_SIZE, 8,
      EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
      0x3142, 1, // EGL_RECORDABLE_ANDROID
      EGL14.EGL_NONE,
    )
    val configs = arrayOfNulls<EGLConfig>(1)
    val numConfigs = IntArray(1)
    // ask for at most one matching config
    val ok = EGL14.eglChooseConfig(display, attribList, 0, configs, 0, 1, numConfigs, 0)
    val ret = configs.firstOrNull()
    if (ret == null || !ok) throw EglException("unable to find RGB888+recordable ES2 EGL config")
    return ret
  }

  /**
   * Create a new GLES 2.0 context.
   */
  @Throws(EglException::class)
  private fun createContext(): EGLContext {
    val attribList = intArrayOf(
      EGL14.EGL_CONTEXT_CLIENT_VERSION, 2,
      EGL14.EGL_NONE,
    )
    // With the default EGL_NO_CONTEXT, the new context shares no GL objects with any other.
    val ret = EGL14.eglCreateContext(display, eglConfig, sharedContext, attribList, 0)
    // Errors are checked before the return value, so any pending error throws even if a context
    // came back.
    checkEglError("eglCreateContext")
    if (ret == EGL14.EGL_NO_CONTEXT) throw EglException("null context")
    return ret
  }

  /**
   * Creates an EGL surface associated with a Surface.
   */
  @Throws(EglException::class)
  private fun createWindowSurface(): EGLSurface {
    val surfaceAttribs = intArrayOf(EGL14.EGL_NONE)
    val ret = EGL14.eglCreateWindowSurface(display, eglConfig, surface, surfaceAttribs, 0)
    checkEglError("eglCreateWindowSurface")
    if (ret == null) throw EglException("surface was null")
    return ret
  }

  /**
   * Discards all resources held by this class, notably the EGL context.  Also releases the
   * Surface that was passed to our constructor.
   */
  fun release() {
    // eglGetCurrentContext is per thread, so the context is unbound only when it is current on the
    // calling thread.
    if (EGL14.eglGetCurrentContext() == eglContext) {
      // Clear the current context and surface to ensure they are discarded immediately.
      EGL14.eglMakeCurrent(
        display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT)
    }
    EGL14.eglDestroySurface(display, eglSurface)
    EGL14.eglDestroyContext(display, eglContext)
    // The caller's Surface is released too and must not be used afterwards.
    surface.release()
  }

  @Throws(EglException::class)
  fun makeCurrent() {
    // Binds the context to the calling thread. GL calls and swapBuffers must then run on that
    // thread.
    if (!EGL14.eglMakeCurrent(display, eglSurface, eglSurface, eglContext)) {
      throw EglException("eglMakeCurrent failed")
    }
  }

  /**
   * Sets the presentation time stamp for the EGL surface. See [EGLExt.eglPresentationTimeANDROID].
   *
   * @param nsecs time stamp in nanoseconds
   */
  fun setPresentationTime(nsecs: Long) {
    // The time applies to the next swapBuffers and becomes that frame's timestamp in the encoder.
    EGLExt.eglPresentationTimeANDROID(display, eglSurface, nsecs)
  }

  /**
   * Calls [EGL14.eglSwapBuffers].
   */
  @Suppress("MemberVisibilityCanBePrivate")
  fun swapBuffers() = EGL14.eglSwapBuffers(display, eglSurface)

  @Throws(EglException::class)
  private fun checkEglError(msg: String) {
    var anyError = false
    // eglGetError returns and clears one error per call, so this loop drains every pending error
    // before reporting.
    while (true) {
      val error = EGL14.eglGetError()
      if (error == EGL14.EGL_SUCCESS) break
      anyError = true
    }
    if (anyError) throw EglException("EGL error encountered (see log) when $msg")
  }

  companion object EglWindowSurfaceDefaults
}

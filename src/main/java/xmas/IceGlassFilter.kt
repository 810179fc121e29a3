/*
 * Renders a frosted-glass effect over the input image with GPUImage. setMaskBitmaps uploads six
 * bitmaps as textures on the GL thread, onInit finds their sampler uniforms in the linked program,
 * and onDrawArraysPre binds them to texture units 3 through 8 before every draw. Texture ids and
 * uniform locations are fields shared across these calls. onInit must run before the task queued
 * by setMaskBitmaps, and onDestroy frees whatever textures are held.
 */
package xmas

import android.graphics.Color
import android.opengl.GLES20
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import jp.co.cyberagent.android.gpuimage.util.OpenGlUtils

/**
 * Per pixel the draw mask is clamp(prev.r * previousDrawPercent + current.r, 0, 1). With prev 0.5,
 * percent 0.6 and current 0.3 it is 0.6, so the output is 60% background and 40% glass. Glass is
 * blur mixed toward ice by ice alpha, then toward the background lightened 20% to white by the
 * alpha mask's alpha, then toward the intro colour by its alpha.
 */
class IceGlassFilter : GPUImageFilter(
    "\nattribute vec4 position; \nattribute vec4 inputTextureCoordinate; \n\nvarying highp vec2 textureCoordinate; \n\nvoid main() {\n    gl_Position = position;\n    textureCoordinate = inputTextureCoordinate.xy; \n}\n        ",
    "\nvarying highp vec2 textureCoordinate; \n\nuniform sampler2D inputImageTexture;  \nuniform sampler2D blurTexture;  \nuniform sampler2D iceMaskTexture; \nuniform sampler2D alphaMaskTexture; \nuniform sampler2D previousDrawMaskTexture; \nuniform sampler2D currentDrawMaskTexture; \nuniform sampler2D introMaskTexture;\n\nuniform lowp float previousDrawPercent;\n\n\nvoid main() {\n\n    lowp float previousDrawMaskAlpha = texture2D(previousDrawMaskTexture, textureCoordinate).r;\n    lowp float currentDrawMaskAlpha = texture2D(currentDrawMaskTexture, textureCoordinate).r;\n    lowp float drawMaskAlpha = clamp(previousDrawMaskAlpha * previousDrawPercent + currentDrawMaskAlpha, 0., 1.);\n\n    lowp vec4 backgroundColor = texture2D(inputImageTexture, textureCoordinate);\n    lowp vec4 blurColor = texture2D(blurTexture, textureCoordinate);\n    lowp vec4 iceColor = texture2D(iceMaskTexture, textureCoordinate);\n    lowp vec4 introMaskColor = texture2D(introMaskTexture, textureCoordinate);\n    \n    lowp float alphaChannel = texture2D(alphaMaskTexture, textureCoordinate).a;\n    \n    lowp vec3 blurAndIce = mix(blurColor.rgb, iceColor.rgb, iceColor.a);\n    \n    lowp vec3 backgroundColorThrough = mix(backgroundColor.rgb, vec3(1., 1., 1.), 0.2);\n    \n    lowp vec3 blurAndIceAndReflect = mix(blurAndIce, backgroundColorThrough, alphaChannel);\n    \n    lowp vec3 glassColor = mix(blurAndIceAndReflect, introMaskColor.rgb, introMaskColor.a);\n    \n    gl_FragColor = vec4(mix(glassColor, backgroundColor.rgb, drawMaskAlpha), 1.0);\n}\n            "
) {
    //纹理最多使用8+1个
    companion object {
        const val MAX_TEXTURES = 8
    }


    // Uniform locations, 0 until onInit looks them up in the linked program.
    private var iceMaskTextureLocation: Int = 0
    private var alphaMaskTextureLocation: Int = 0
    private var previousDrawMaskTextureLocation: Int = 0
    private var currentDrawMaskTextureLocation: Int = 0
    private var blurTextureLocation: Int = 0
    private var introMaskTextureLocation: Int = 0
    private var previousDrawPercentLocation: Int = 0


    // Texture names stay at -1 until setMaskBitmaps loads them, and -1 tells loadTexture to create
    // a new texture rather than reuse one.
    private var blurTextureId: Int = -1
    private var iceMaskTextureId: Int = -1
    private var alphaMaskTextureId: Int = -1
    private var previousDrawMaskTextureId: Int = -1
    private var currentDrawMaskTextureId: Int = -1
    private var introMaskTextureId: Int = -1

    // glDeleteTextures ignores names that are not existing textures, so ids still at -1 are
    // skipped.
    override fun onDestroy() {
        super.onDestroy()
        GLES20.glDeleteTextures(
            6,
            intArrayOf(
                blurTextureId,
                iceMaskTextureId,
                alphaMaskTextureId,
                previousDrawMaskTextureId,
                currentDrawMaskTextureId,
                introMaskTextureId
            ),
            0
        )
    }

    // Each glActiveTexture must come before its bind so the texture lands on the unit the sampler
    // uniform is then pointed at; units 3 to 8 keep these textures apart from the input image the
    // superclass binds.
    override fun onDrawArraysPre() {
        GLES20.glActiveTexture(GLES20.GL_TEXTURE3)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, blurTextureId)
        GLES20.glUniform1i(blurTextureLocation, 3)
        GLES20.glActiveTexture(GLES20.GL_TEXTURE4)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, iceMaskTextureId)
        GLES20.glUniform1i(iceMaskTextureLocation, 4)
        GLES20.glActiveTexture(GLES20.GL_TEXTURE5)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, alphaMaskTextureId)
        GLES20.glUniform1i(alphaMaskTextureLocation, 5)
        GLES20.glActiveTexture(GLES20.GL_TEXTURE6)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, previousDrawMaskTextureId)
        GLES20.glUniform1i(previousDrawMaskTextureLocation, 6)
        GLES20.glActiveTexture(GLES20.GL_TEXTURE7)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, currentDrawMaskTextureId)
        GLES20.glUniform1i(currentDrawMaskTextureLocation, 7)
        GLES20.glActiveTexture(GLES20.GL_TEXTURE8)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, introMaskTextureId)
        GLES20.glUniform1i(introMaskTextureLocation, 8)
    }

    // Locations can only be read after super.onInit has compiled and linked program.
    override fun onInit() {
        super.onInit()
        blurTextureLocation = GLES20.glGetUniformLocation(program, "blurTexture")
        iceMaskTextureLocation = GLES20.glGetUniformLocation(program, "iceMaskTexture")
        alphaMaskTextureLocation = GLES20.glGetUniformLocation(program, "alphaMaskTexture")
        previousDrawMaskTextureLocation =
            GLES20.glGetUniformLocation(program, "previousDrawMaskTexture")
        currentDrawMaskTextureLocation =
            GLES20.glGetUniformLocation(program, "currentDrawMaskTexture")
        introMaskTextureLocation = GLES20.glGetUniformLocation(program, "introMaskTexture")
        previousDrawPercentLocation = GLES20.glGetUniformLocation(program, "previousDrawPercent")
    }


    // The upload is queued with runOnDraw so the GL calls run on the GL thread at the next draw,
    // not on the caller's thread.
    fun setMaskBitmaps(bitmaps: XmasBitmaps, previousDrawPercent: Float) {
        runOnDraw {
            // Textures from the previous call are released before new ones are loaded.
            GLES20.glDeleteTextures(
                6,
                intArrayOf(
                    blurTextureId,
                    iceMaskTextureId,
                    alphaMaskTextureId,
                    previousDrawMaskTextureId,
                    currentDrawMaskTextureId,
                    introMaskTextureId
                ),
                0
            )
            // loadTexture binds the new texture to whichever unit is active, so each unit is
            // selected first; the bitmaps are not recycled.
            GLES20.glActiveTexture(GLES20.GL_TEXTURE3)
            blurTextureId =
                OpenGlUtils.loadTexture(bitmaps.blur, -1, false)
            GLES20.glActiveTexture(GLES20.GL_TEXTURE4)
            iceMaskTextureId =
                OpenGlUtils.loadTexture(bitmaps.ice, -1, false)
            GLES20.glActiveTexture(GLES20.GL_TEXTURE5)
            alphaMaskTextureId =
                OpenGlUtils.loadTexture(bitmaps.alpha, -1, false)
            GLES20.glActiveTexture(GLES20.GL_TEXTURE6)
            // A missing mask becomes solid black, whose red channel of 0 adds nothing to the draw
            // mask, so glass covers those pixels.
            previousDrawMaskTextureId =
                OpenGlUtils.loadTexture(
                    bitmaps.prevMask ?: MaskMaker.createSolidBitmap(Color.BLACK),
                    -1,
                    false
                )
            GLES20.glActiveTexture(GLES20.GL_TEXTURE7)
            currentDrawMaskTextureId = OpenGlUtils.loadTexture(
                bitmaps.currentMask ?: MaskMaker.createSolidBitmap(Color.BLACK), -1, false
            )
            GLES20.glActiveTexture(GLES20.GL_TEXTURE8)
            // A transparent fallback has alpha 0, which leaves the glass colour without any intro
            // overlay.
            introMaskTextureId = OpenGlUtils.loadTexture(
                bitmaps.introMask ?: MaskMaker.createSolidBitmap(Color.TRANSPARENT), -1, false
            )

            // The percent fades the previous mask, and at 0 only the current mask reveals the
            // background.
            GLES20.glUniform1f(
                previousDrawPercentLocation, previousDrawPercent
            )
        }
    }

}

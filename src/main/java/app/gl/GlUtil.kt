/*
 * Compiles and links shader programs, logging compile or link errors and returning 0 on any
 * failure. It also creates 2D or external OES textures with fixed filtering and edge clamping.
 */
package app.gl

import android.opengl.GLES11Ext
import android.opengl.GLES20
import app.video.capture.CaptureLog

object GlUtil {
    /**
     * Returns 0 at the first step that fails; after a link failure the program is logged and
     * deleted.
     */
    fun createProgram(vertexShaderCode: String,fragmentShaderCode: String): Int {
        val vertexShader = compileShader(GLES20.GL_VERTEX_SHADER, vertexShaderCode)

        if (vertexShader == 0) {
            return 0
        }

        val fragmentShader =  compileShader(GLES20.GL_FRAGMENT_SHADER,fragmentShaderCode)
        if (fragmentShader == 0) {
            return 0
        }

        var program = GLES20.glCreateProgram()
        if (program == 0) {
            return 0
        }

        GLES20.glAttachShader(program, vertexShader);
        GLES20.glAttachShader(program, fragmentShader);
        GLES20.glLinkProgram(program)

        // Both shaders are attached before linking, and the link status is read back because
        // glLinkProgram reports nothing itself.
        val linkStatus = useIntOutput { GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, it, 0) }
        if (linkStatus != GLES20.GL_TRUE) {
            CaptureLog.e("Could not link program: " + GLES20.glGetProgramInfoLog(program))
            GLES20.glDeleteProgram(program)
            program = 0
        }
        return program
    }

    fun genTextureId(): Int {
       return useIntOutput {
            GLES20.glGenTextures(1, it, 0)
        }
    }

    /**
     * The texture stays bound while apply runs, so any upload inside apply targets it; the binding
     * is cleared afterwards.
     */
    fun createTexture2D(apply: () -> Unit): Int {
        val textureId = genTextureId()
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId)

        // A non-mipmap minification filter lets the texture be complete with only level 0
        // uploaded.
        GLES20.glTexParameteri(
            GLES20.GL_TEXTURE_2D,
            GLES20.GL_TEXTURE_MIN_FILTER,
            GLES20.GL_NEAREST
        )
        GLES20.glTexParameteri(
            GLES20.GL_TEXTURE_2D,
            GLES20.GL_TEXTURE_MAG_FILTER,
            GLES20.GL_LINEAR
        )
        GLES20.glTexParameteri(
            GLES20.GL_TEXTURE_2D,
            GLES20.GL_TEXTURE_WRAP_S,
            GLES20.GL_CLAMP_TO_EDGE
        )
        GLES20.glTexParameteri(
            GLES20.GL_TEXTURE_2D,
            GLES20.GL_TEXTURE_WRAP_T,
            GLES20.GL_CLAMP_TO_EDGE
        )

        apply.invoke()

        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0)

        return textureId
    }

    /**
     * External OES textures only allow non-mipmap filters and clamp-to-edge wrapping, which is
     * what is set here; apply does nothing by default.
     */
    fun createOesTexture(apply: () -> Unit = {}): Int {
        val textureId = genTextureId()
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId)

        GLES20.glTexParameteri(
            GLES11Ext.GL_TEXTURE_EXTERNAL_OES,
            GLES20.GL_TEXTURE_MIN_FILTER,
            GLES20.GL_LINEAR
        )
        GLES20.glTexParameteri(
            GLES11Ext.GL_TEXTURE_EXTERNAL_OES,
            GLES20.GL_TEXTURE_MAG_FILTER,
            GLES20.GL_LINEAR
        )
        GLES20.glTexParameteri(
            GLES11Ext.GL_TEXTURE_EXTERNAL_OES,
            GLES20.GL_TEXTURE_WRAP_S,
            GLES20.GL_CLAMP_TO_EDGE
        )
        GLES20.glTexParameteri(
            GLES11Ext.GL_TEXTURE_EXTERNAL_OES,
            GLES20.GL_TEXTURE_WRAP_T,
            GLES20.GL_CLAMP_TO_EDGE
        )

        apply()

        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0)

        return textureId
    }

    /**
     * Reads a GL out-parameter through a one-element array, and returns 0 if the action leaves it
     * unset.
     */
    fun useIntOutput(action: (IntArray) -> Unit): Int {
        val temp = intArrayOf(0)
        action(temp)
        return temp[0]
    }

    fun compileShader(shaderType: Int, source: String): Int {
        var shader = GLES20.glCreateShader(shaderType)
        if (shader == 0) {
            return 0
        }

        GLES20.glShaderSource(shader, source)
        GLES20.glCompileShader(shader)

        val compiled = useIntOutput { GLES20.glGetShaderiv(shader,GLES20.GL_COMPILE_STATUS,it,0) }

        // A status of 0 means GL_FALSE, so the shader is logged, deleted and 0 is returned.
        if (compiled == 0) {
            CaptureLog.e("Could not compile shader: $shaderType, error: ${GLES20.glGetShaderInfoLog(shader)}")
            GLES20.glDeleteShader(shader)
            shader = 0
        }
        return shader
    }
}

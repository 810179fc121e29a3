/*
 * Supplies the TextureView that a video view renders into.
 */
package app.fullvideo

import android.view.TextureView

interface TextureProvider {
    fun getTextureView(): TextureView
}

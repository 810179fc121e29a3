/*
 * Passed by loadFileImage to awaitGlide to pick the File-typed request from an ImageLoader.
 */
package app.share7

import app.image2.GlideImageRequest
import app.image2.ImageLoader
import java.io.File

internal object FileRequestSelector : (ImageLoader) -> GlideImageRequest<File> {
    override fun invoke(loader: ImageLoader): GlideImageRequest<File> = loader.asFile()
}

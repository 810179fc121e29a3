/*
 * Turns a local-path or file: URI into a File when it is not an HTTP URL, its path contains a
 * slash and cachedFile is non-null; otherwise it returns null.
 */
package uri

import android.net.Uri
import java.io.File
import request.LoadOptions
import util.cachedFile
import util.isHttpUrl

class UriToFileLoader : ModelLoader<Uri, File> {

    private fun isFileUri(uri: Uri): Boolean {
        return uri.isHttpUrl().not()
                && (uri.scheme == null || uri.scheme == "file")
                && uri.path.orEmpty().contains('/')
                && uri.cachedFile != null
    }

    /**
     * The slash check on the path means the path is non-null here, so the !! cannot throw.
     */
    override fun buildLoadData(uri: Uri, options: LoadOptions): File? =
            if (isFileUri(uri)) File(uri.path!!) else null
}

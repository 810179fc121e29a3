/*
 * Parses a string into a Uri with toUri, which does no validation, so malformed input still yields
 * a Uri.
 */
package uri

import android.net.Uri
import androidx.core.net.toUri
import request.LoadOptions

class StringToUriLoader : ModelLoader<String, Uri> {
    override fun buildLoadData(s: String, options: LoadOptions): Uri? {
        return s.toUri()
    }
}

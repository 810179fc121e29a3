/*
 * A resolver returns a rewritten URI for URLs it handles and null otherwise, so Navigator.jumpTo
 * can try several in order.
 */
package route

import android.content.Context
import android.net.Uri

interface UriResolver {
    fun resolve(context: Context, url: String): Uri?
}

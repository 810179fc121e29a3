/*
 * Turns an OkHttp HttpUrl into its string form and never returns null.
 */
package uri

import okhttp3.HttpUrl
import request.LoadOptions

class ObjectToStringLoader : ModelLoader<HttpUrl, String> {
    override fun buildLoadData(data: HttpUrl, options: LoadOptions): String? {
        return data.toString()
    }

}

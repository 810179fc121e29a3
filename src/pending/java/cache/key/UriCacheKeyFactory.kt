/*
 * Turns a URI into a cache key string; the request's context supplies the configuration used for
 * resource URIs.
 */
package cache.key

import android.content.ContentResolver
import android.net.Uri
import f4.ImageRequest
import k4.ConfigUtils

/**
 * Uri类型 CacheKey生成实现类
 * android.resource 类型加上 Configuration 标识
 */
class UriCacheKeyFactory : CacheKeyFactory<Uri> {
    override fun getCacheKey(input: Uri, imageRequest: ImageRequest): String {
        val sb = StringBuilder()
        // Resource URIs can resolve to different images per configuration, so the configuration
        // key keeps those apart; every other scheme uses the plain URI string.
        if (ContentResolver.SCHEME_ANDROID_RESOURCE == input.scheme) {
            sb.append(input.toString()).append("-")
                .append(ConfigUtils.key(imageRequest.context.resources.configuration))
        } else {
            sb.append(input.toString())
        }
        return sb.toString()
    }
}

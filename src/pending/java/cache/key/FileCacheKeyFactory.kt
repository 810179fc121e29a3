/*
 * Builds an image cache key from a file's path, optionally followed by ":" and its last-modified
 * time (e.g. "/a.png:42"), so a file changed on disk gets a new key.
 */
package cache.key

import f4.ImageRequest
import java.io.File

/**
 * 文件类型 CacheKey 生成实现类
 */
class FileCacheKeyFactory(private val includeModifiedTime: Boolean) : CacheKeyFactory<File> {
    override fun getCacheKey(input: File, imageRequest: ImageRequest): String =
        if (includeModifiedTime) input.path + ":" + input.lastModified() else input.path
}

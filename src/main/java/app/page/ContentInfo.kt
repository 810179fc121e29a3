/*
 * Pairs a name with a content type, and create returns null instead of an instance when either
 * argument is null, since the constructor is private.
 */
package app.page

import com.ralrero.jike.proto.ContentType

class ContentInfo private constructor(
        @JvmField val name: String,
        @JvmField val type: ContentType
) {
    companion object {
        fun create(name: String?, type: ContentType?): ContentInfo? {
            return if (name == null || type == null)
                null
            else
                ContentInfo(name, type);
        }
    }
}

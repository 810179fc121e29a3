package transform

import com.bumptech.glide.load.Key
import java.security.MessageDigest

/**
 * Base of the app's Glide bitmap transformations. Each one names itself with getId; the id is its
 * disk-cache key and decides equality, so two transformations with the same id share cached results.
 */
abstract class BitmapTransformation : com.bumptech.glide.load.resource.bitmap.BitmapTransformation() {

    abstract fun getId(): String

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(getId().toByteArray(Key.CHARSET))
    }

    override fun equals(other: Any?): Boolean {
        return other is BitmapTransformation && other.getId() == getId()
    }

    override fun hashCode(): Int {
        return getId().hashCode()
    }
}

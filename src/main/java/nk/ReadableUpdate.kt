package nk

import app.feed2.ReadInfoUtils
import app.feed2.ReadItem

/**
 * A feed update that is reported as read under its own read id and type, with no extra read
 * parameters.
 */
interface ReadableUpdate : ReadItem {
    @Suppress("UNCHECKED_CAST")
    override fun getReadExtraParams(): Map<String, Any> = ReadInfoUtils.emptyExtraParams(this) as Map<String, Any>
}

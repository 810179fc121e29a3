package app.media.state

import com.weltatix.jike.bu.media.domain.MediaContext

/**
 * Extras and contexts may be null; index is not checked against contexts.
 */
class MediaBundle(
    val index: Int,
    val extras: Pair<String, String>?,
    val contexts: List<MediaContext>?
)

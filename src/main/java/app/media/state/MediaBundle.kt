package app.media.state

import com.weltatix.jike.bu.media.domain.MediaContext

/**
 * Source and mediaList may be null; index is not checked against mediaList.
 */
class MediaBundle(
    val index: Int,
    val source: Pair<String, String>?,
    val mediaList: List<MediaContext>?
)

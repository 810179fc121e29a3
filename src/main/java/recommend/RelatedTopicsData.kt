package recommend

import app.feed2.StableIdUtils
import app.paging.ParcelableHelper
import com.weltatix.jike.library.data.server.meta.hashtag.HashTag
import com.weltatix.jike.library.data.server.meta.recommend.ListRecommend
import com.weltatix.jike.library.data.server.meta.topic.Topic

/**
 * The topics related to a hashtag, as a recommendation list (for the hashtag page's horizontal
 * row and its tracking). It shares the tag's own list.
 */
class RelatedTopicsData(tag: HashTag) : ListRecommend<Topic>() {

    init {
        items = tag.relatedTopics
    }

    override fun describeContents() = ParcelableHelper.describeContents(this)

    override fun stableId(): String = StableIdUtils.extractStableId(this)
}

package api

/**
 * What a topic list request asks for: given topic ids, or a page of a category; [skip] counts
 * topics already loaded.
 */
class TopicOptions private constructor(
        val topicIds: List<String>?,
        val limit: Int,
        val skip: Int,
        val ref: String?,
        val categoryId: Int
) {

    class Builder {
        private var topicIds: List<String>? = null
        private var limit = DEFAULT_LIMIT
        private var page = 0
        private var skip: Int? = null
        private var ref: String? = null
        private var categoryId = 0

        fun topicIds(ids: List<String>?) = apply { topicIds = ids }

        fun ids(ids: List<String>?) = topicIds(ids)

        fun limit(limit: Int) = apply { this.limit = limit }

        /** Page number from 0; skips that many full pages unless [skip] is set. */
        fun page(page: Int) = apply { this.page = page }

        fun skip(skip: Int) = apply { this.skip = skip }

        fun ref(ref: String?) = apply { this.ref = ref }

        fun categoryId(categoryId: Int) = apply { this.categoryId = categoryId }

        fun build() = TopicOptions(topicIds, limit, skip ?: page * limit, ref, categoryId)
    }

    companion object {
        const val DEFAULT_LIMIT = 20

        @JvmStatic
        fun createBuilder() = Builder()
    }
}

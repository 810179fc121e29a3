package highlight

import android.os.Parcel
import android.os.Parcelable

/**
 * What a search screen searches for and how it shows: the kind of search ([type]), the words, the
 * topic it is limited to, and the look of the search bar and result tabs. Travels to the search
 * screens as the "searchOption" extra.
 */
class UrlBuilder private constructor(
    val type: SearchType,
    val keywords: String?,
    val topic: String?,
    val scope: String?,
    val filter: String?,
    val hint: String?,
    val hintEnabled: Boolean,
    val tip: String?,
    val autoFocus: Boolean,
    val animated: Boolean,
    val single: Boolean,
    val singleTab: Boolean,
    val simple: Boolean,
    val isRefresh: Boolean,
    val keepResultsOnBack: Boolean,
    val returnResult: Boolean,
    val showHistory: Boolean,
    val showUser: Boolean,
    val showTopic: Boolean,
    val showFollow: Boolean,
    val searchEnabled: Boolean,
    val subscribedOnly: Boolean,
    val useHintAsKeyword: Boolean,
    val fromHome: Boolean
) : Parcelable {

    enum class SearchType(val str: String) {
        INTEGRATE("integrate"),
        POST("post"),
        TOPIC("topic"),
        USER("user"),
        TOPIC_DISCOVER("topic_discover"),
        CARE_TOPIC("care_topic"),
        TOPIC_MESSAGE("topic_message"),
        FIND_USER("find_user"),
        SELF_POST("self_post"),
        MENTION("mention"),
        CARE_USER("care_user"),
        TOPIC_PICK("topic_pick"),
        COLLECTION("collection"),
        WATCHING("watching")
    }

    /**
     * Searches in the user's own collections.
     */
    val collection: Boolean get() = type == SearchType.COLLECTION

    /**
     * Searches in the user's own content (own posts or collections); such searches keep their own
     * history.
     */
    val isMyScene: Boolean get() = type == SearchType.SELF_POST || type == SearchType.COLLECTION

    /**
     * Topic results of the full search come as feed items rather than plain topics.
     */
    val isTypeNeo: Boolean get() = type == SearchType.TOPIC

    /**
     * No search here runs without the server.
     */
    val isLocal: Boolean get() = false

    /**
     * The search history this option reads and writes.
     */
    fun historyType(): String = type.str

    /**
     * Only the full search offers suggestions while typing.
     */
    fun hasSuggestion(): Boolean = type == SearchType.INTEGRATE

    /**
     * Index of this option's result tab among the tabs the search screen shows (see
     * SearchPagerPresenter): all, posts, topics, users; in the simple look posts, topics.
     */
    fun initialPosition(): Int {
        val tabs = if (simple) listOf(SearchType.POST, SearchType.TOPIC)
        else listOf(SearchType.INTEGRATE, SearchType.POST, SearchType.TOPIC, SearchType.USER)
        return tabs.indexOf(type).coerceAtLeast(0)
    }

    class Builder internal constructor(private val type: SearchType) {
        private var keywords: String? = null
        private var topic: String? = null
        private var scope: String? = null
        private var filter: String? = null
        private var hint: String? = null
        private var hintEnabled = true
        private var tip: String? = null
        private var autoFocus = false
        private var animated = true
        private var single = false
        // Only the integrated search has tabs of its own: a search for one kind (users to mention or pick, a topic
        // to pick, one's posts...) lists that kind alone unless told otherwise.
        private var singleTab = type != SearchType.INTEGRATE
        private var simple = false
        private var refresh = false
        private var keepResultsOnBack = false
        private var returnResult = false
        private var showHistory = true
        private var showUser = true
        private var showTopic = true
        private var showFollow = false
        private var searchEnabled = false
        private var subscribedOnly = false
        private var useHintAsKeyword = false
        private var fromHome = false

        fun keywords(keywords: String?) = apply { this.keywords = keywords }
        fun topic(topicId: String?) = apply { this.topic = topicId }
        fun scope(scope: String?) = apply { this.scope = scope }
        fun filter(filter: String?) = apply { this.filter = filter }
        fun hint(hint: String?) = apply { this.hint = hint }
        fun hintEnabled(enabled: Boolean) = apply { this.hintEnabled = enabled }
        fun tip(tip: String?) = apply { this.tip = tip }
        fun autoFocus(autoFocus: Boolean) = apply { this.autoFocus = autoFocus }
        fun animate(animated: Boolean) = apply { this.animated = animated }
        fun single(single: Boolean) = apply { this.single = single }
        fun singleTab(singleTab: Boolean) = apply { this.singleTab = singleTab }
        fun withSimple(simple: Boolean) = apply { this.simple = simple }
        fun refresh(refresh: Boolean) = apply { this.refresh = refresh }
        fun keepResultsOnBack(keep: Boolean) = apply { this.keepResultsOnBack = keep }
        fun returnResult(returnResult: Boolean) = apply { this.returnResult = returnResult }
        fun showHistory(show: Boolean) = apply { this.showHistory = show }
        fun showUser(show: Boolean) = apply { this.showUser = show }
        fun showTopic(show: Boolean) = apply { this.showTopic = show }
        fun showFollow(show: Boolean) = apply { this.showFollow = show }
        fun enableSearch(enabled: Boolean) = apply { this.searchEnabled = enabled }
        fun subscribedOnly(only: Boolean) = apply { this.subscribedOnly = only }
        fun useHintAsKeyword(use: Boolean) = apply { this.useHintAsKeyword = use }
        fun fromHome() = apply { this.fromHome = true }

        fun build() = UrlBuilder(
            type, keywords, topic, scope, filter, hint, hintEnabled, tip, autoFocus, animated, single,
            singleTab, simple, refresh, keepResultsOnBack, returnResult, showHistory, showUser, showTopic,
            showFollow, searchEnabled, subscribedOnly, useHintAsKeyword, fromHome
        )
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type.name)
        dest.writeString(keywords)
        dest.writeString(topic)
        dest.writeString(scope)
        dest.writeString(filter)
        dest.writeString(hint)
        dest.writeString(tip)
        dest.writeBooleanArray(
            booleanArrayOf(
                hintEnabled, autoFocus, animated, single, singleTab, simple, isRefresh, keepResultsOnBack,
                returnResult, showHistory, showUser, showTopic, showFollow, searchEnabled, subscribedOnly,
                useHintAsKeyword, fromHome
            )
        )
    }

    companion object {

        @JvmStatic
        @JvmOverloads
        fun createBuilder(type: SearchType = SearchType.INTEGRATE) = Builder(type)

        /**
         * The type named by [str] (a [SearchType.str]); unknown names give the full search.
         */
        @JvmStatic
        fun parseType(str: String): SearchType =
            SearchType.values().firstOrNull { it.str == str } ?: SearchType.INTEGRATE

        @JvmField
        val CREATOR = object : Parcelable.Creator<UrlBuilder> {
            override fun createFromParcel(source: Parcel): UrlBuilder {
                val type = SearchType.valueOf(source.readString()!!)
                val keywords = source.readString()
                val topic = source.readString()
                val scope = source.readString()
                val filter = source.readString()
                val hint = source.readString()
                val tip = source.readString()
                val f = BooleanArray(17).also { source.readBooleanArray(it) }
                return UrlBuilder(
                    type, keywords, topic, scope, filter, hint, f[0], tip, f[1], f[2], f[3], f[4], f[5],
                    f[6], f[7], f[8], f[9], f[10], f[11], f[12], f[13], f[14], f[15], f[16]
                )
            }

            override fun newArray(size: Int): Array<UrlBuilder?> = arrayOfNulls(size)
        }
    }
}

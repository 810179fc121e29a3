/*
 * Describes a display style as a bundle of layout flags, and keeps named presets that callers
 * reach through the companion's getters. Identity is the id alone: equals and hashCode ignore
 * every flag. So copy() of a preset stays equal to it, while presets with identical flags, such as
 * LIST_ITEM and LIST_ITEM_PIN, stay distinct. The companion's private checks compare against
 * presets by that identity. The derived properties combine the flags with the optional
 * sourceStyleType to answer layout questions.
 */
package app.core

import android.os.Parcelable
import java.util.UUID
import kotlinx.parcelize.Parcelize

/**
 * 动态的样式类型描述
 */
@Parcelize
data class UgcStyleType(
        val sourceStyleType: UgcStyleType? = null,
        val alignContent: Boolean,
        val showTopComment: Boolean,
        val showTopicTag: Boolean,
        val enableTopicTrance: Boolean,
        val showRecommendSubtitle: Boolean,
        val showHeaderTimeAndPoi: Boolean,
        val showTime: Boolean,
        val showPoi: Boolean,
        val showFollow: Boolean,
        val showDividerLine: Boolean,
        val enablePin: Boolean,
        val enableCollapse: Boolean,
        val enableTouch: Boolean,
        val showEditTime: Boolean,
        val ugcTimeType: UgcTimeType = UgcTimeType.RELATIVE,
        val ugcHeaderMarginBottomSize: Int = 0,
        val id: String = UUID.randomUUID().toString(),
) : Parcelable {
    /**
     * True when the header flag is off and showTime is on. DETAIL gives true. LIST_ITEM gives
     * false because its showHeaderTimeAndPoi is true, and DEFAULT gives false because its showTime
     * is false. isTimeOnly and isShowPoiOnly can both be true at once, as for DETAIL.
     */
    val isTimeOnly get() = !showHeaderTimeAndPoi && showTime
    val isShowPoiOnly get() = !showHeaderTimeAndPoi && showPoi
    /**
     * True only when time and poi share the header and poi is shown, as for LIST_ITEM, COLLAPSED
     * and NO_TOP_COMMENT.
     */
    val isHeaderPoi get() = showHeaderTimeAndPoi && showPoi
    /**
     * True for COLLAPSED, COLLAPSED_PIN and REPLY themselves, and for a specific-time preset whose
     * sourceStyleType is one of those three. Example: specificTime.copy(sourceStyleType =
     * collapsed) keeps SPECIFIC_TIME's id, so isSpecificTimeStyle holds and the result is true.
     * With sourceStyleType null, the result is false. Both checks go through the id-based equals.
     */
    val needsFallbackTime
        get() =
            isCollapsedStyle(this) || (isSpecificTimeStyle(this) && isCollapsedStyle(sourceStyleType))

    /**
     * Compares ids only, so any instance made by copy() from a preset still equals that preset and
     * passes the isCollapsedStyle and isSpecificTimeStyle checks. A null or a non-UgcStyleType
     * gives false through the safe cast.
     */
    override fun equals(other: Any?): Boolean {
        return (other as? UgcStyleType)?.id == id
    }

    /**
     * Built from id alone so that it agrees with equals when instances are used as map keys or set
     * members.
     */
    override fun hashCode(): Int {
        return id.hashCode()
    }

    /**
     * Needs both topic flags, plus a sourceStyleType that is not topic or listItem. A null
     * sourceStyleType is not in that list, so it passes. Among the presets, only specificTime and
     * specificTimeAlt set both flags, and specificTime.copy(sourceStyleType = listItem) gives
     * false.
     */
    val isTopicTranceEnabled
        get() = showTopicTag && enableTopicTrance && sourceStyleType !in listOf(topic, listItem)

    companion object {
        // The only preset with showTime false, so isShowPoiOnly is true and isTimeOnly is false.
        // Together with TOPIC, it is one of two presets with showTopicTag false.
        private val DEFAULT = UgcStyleType(
                alignContent = true,
                showTopComment = true,
                showTopicTag = false,
                enableTopicTrance = false,
                showRecommendSubtitle = false,
                showHeaderTimeAndPoi = false,
                showTime = false,
                showPoi = true,
                showFollow = false,
                showDividerLine = false,
                enablePin = false,
                enableCollapse = true,
                enableTouch = true,
                showEditTime = false,
                ugcTimeType = UgcTimeType.RELATIVE,
                ugcHeaderMarginBottomSize = 10
        )
        // DETAIL, SUBTITLE and PIN_FOLLOW carry identical values, including the margin of 10. Only
        // their ids differ, so code that tells them apart relies on the id-based equals.
        private val DETAIL = UgcStyleType(
                alignContent = true,
                showTopComment = true,
                showTopicTag = true,
                enableTopicTrance = false,
                showRecommendSubtitle = true,
                showHeaderTimeAndPoi = false,
                showTime = true,
                showPoi = true,
                showFollow = false,
                showDividerLine = false,
                enablePin = false,
                enableCollapse = true,
                enableTouch = true,
                showEditTime = false,
                ugcTimeType = UgcTimeType.RELATIVE,
                ugcHeaderMarginBottomSize = 10
        )
        // Same flag values as FEED, and it is told apart from FEED only by its id.
        private val CONTENT = UgcStyleType(
                alignContent = true,
                showTopComment = false,
                showTopicTag = true,
                enableTopicTrance = false,
                showRecommendSubtitle = true,
                showHeaderTimeAndPoi = false,
                showTime = true,
                showPoi = true,
                showFollow = false,
                showDividerLine = false,
                enablePin = false,
                enableCollapse = true,
                enableTouch = true,
                showEditTime = false,
        )
        private val SUBTITLE = UgcStyleType(
                alignContent = true,
                showTopComment = true,
                showTopicTag = true,
                enableTopicTrance = false,
                showRecommendSubtitle = true,
                showHeaderTimeAndPoi = false,
                showTime = true,
                showPoi = true,
                showFollow = false,
                showDividerLine = false,
                enablePin = false,
                enableCollapse = true,
                enableTouch = true,
                showEditTime = false,
                ugcTimeType = UgcTimeType.RELATIVE,
                ugcHeaderMarginBottomSize = 10
        )
        // LIST_ITEM and LIST_ITEM_PIN hold identical flag values. Because only listItem is
        // excluded in isTopicTranceEnabled, a sourceStyleType of listItemPin still lets that check
        // pass.
        private val LIST_ITEM = UgcStyleType(
                alignContent = false,
                showTopComment = false,
                showTopicTag = true,
                enableTopicTrance = false,
                showRecommendSubtitle = false,
                showHeaderTimeAndPoi = true,
                showTime = true,
                showPoi = true,
                showFollow = false,
                showDividerLine = true,
                enablePin = false,
                enableCollapse = true,
                enableTouch = true,
                showEditTime = false,
        )
        private val LIST_ITEM_PIN = UgcStyleType(
                alignContent = false,
                showTopComment = false,
                showTopicTag = true,
                enableTopicTrance = false,
                showRecommendSubtitle = false,
                showHeaderTimeAndPoi = true,
                showTime = true,
                showPoi = true,
                showFollow = false,
                showDividerLine = true,
                enablePin = false,
                enableCollapse = true,
                enableTouch = true,
                showEditTime = false,
        )
        // COLLAPSED and COLLAPSED_PIN share every flag value. Both count as collapsed in
        // isCollapsedStyle, so either one drives needsFallbackTime.
        private val COLLAPSED = UgcStyleType(
                alignContent = false,
                showTopComment = false,
                showTopicTag = true,
                enableTopicTrance = false,
                showRecommendSubtitle = false,
                showHeaderTimeAndPoi = true,
                showTime = true,
                showPoi = true,
                showFollow = false,
                showDividerLine = true,
                enablePin = true,
                enableCollapse = true,
                enableTouch = true,
                showEditTime = false
        )
        private val COLLAPSED_PIN = UgcStyleType(
                alignContent = false,
                showTopComment = false,
                showTopicTag = true,
                enableTopicTrance = false,
                showRecommendSubtitle = false,
                showHeaderTimeAndPoi = true,
                showTime = true,
                showPoi = true,
                showFollow = false,
                showDividerLine = true,
                enablePin = true,
                enableCollapse = true,
                enableTouch = true,
                showEditTime = false,
        )
        // Uses SPECIFIC time formatting and turns collapse and touch off. It and SPECIFIC_TIME_ALT
        // are the two presets that isSpecificTimeStyle recognises.
        private val SPECIFIC_TIME = UgcStyleType(
                alignContent = true,
                showTopComment = false,
                showTopicTag = true,
                enableTopicTrance = true,
                showRecommendSubtitle = true,
                showHeaderTimeAndPoi = false,
                showTime = true,
                showPoi = true,
                showFollow = true,
                showDividerLine = false,
                enablePin = false,
                enableCollapse = false,
                enableTouch = false,
                showEditTime = true,
                ugcTimeType = UgcTimeType.SPECIFIC,
                ugcHeaderMarginBottomSize = 10
        )
        // Same flags as SPECIFIC_TIME, except that ugcTimeType and ugcHeaderMarginBottomSize keep
        // their defaults of RELATIVE and 0. As a result, formatStyleTime renders it with
        // formatDate.
        private val SPECIFIC_TIME_ALT = UgcStyleType(
                alignContent = true,
                showTopComment = false,
                showTopicTag = true,
                enableTopicTrance = true,
                showRecommendSubtitle = true,
                showHeaderTimeAndPoi = false,
                showTime = true,
                showPoi = true,
                showFollow = true,
                showDividerLine = false,
                enablePin = false,
                enableCollapse = false,
                enableTouch = false,
                showEditTime = true,
        )
        // Its flags match FEED's except for enablePin, yet isCollapsedStyle treats it as
        // collapsed, so needsFallbackTime is true for it.
        private val REPLY = UgcStyleType(
                alignContent = true,
                showTopComment = false,
                showTopicTag = true,
                enableTopicTrance = false,
                showRecommendSubtitle = true,
                showHeaderTimeAndPoi = false,
                showTime = true,
                showPoi = true,
                showFollow = false,
                showDividerLine = false,
                enablePin = true,
                enableCollapse = true,
                enableTouch = true,
                showEditTime = false,
        )
        private val FEED = UgcStyleType(
                alignContent = true,
                showTopComment = false,
                showTopicTag = true,
                enableTopicTrance = false,
                showRecommendSubtitle = true,
                showHeaderTimeAndPoi = false,
                showTime = true,
                showPoi = true,
                showFollow = false,
                showDividerLine = false,
                enablePin = false,
                enableCollapse = true,
                enableTouch = true,
                showEditTime = false,
        )
        private val TOPIC = UgcStyleType(
                alignContent = true,
                showTopComment = true,
                showTopicTag = false,
                enableTopicTrance = false,
                showRecommendSubtitle = true,
                showHeaderTimeAndPoi = false,
                showTime = true,
                showPoi = true,
                showFollow = false,
                showDividerLine = false,
                enablePin = false,
                enableCollapse = true,
                enableTouch = true,
                showEditTime = false,
        )

        // A null argument never equals a preset, so a missing sourceStyleType yields false.
        private fun isCollapsedStyle(styleType: UgcStyleType?) =
                styleType == COLLAPSED || styleType == COLLAPSED_PIN || styleType == REPLY

        private fun isSpecificTimeStyle(styleType: UgcStyleType?) =
                styleType == SPECIFIC_TIME || styleType == SPECIFIC_TIME_ALT

        // Each public accessor is a getter evaluated on every read. It can therefore name presets
        // declared further down, such as NO_HEADER, and each read returns the same shared
        // instance.
        val topic get() = TOPIC
        val content get() = CONTENT
        val subtitle get() = SUBTITLE
        val default get() = DEFAULT
        val detail get() = DETAIL
        val noHeader get() = NO_HEADER
        val reply get() = REPLY
        val feed get() = FEED
        val specificTime get() = SPECIFIC_TIME
        val specificTimeAlt get() = SPECIFIC_TIME_ALT
        val listItem get() = LIST_ITEM
        val listItemPin get() = LIST_ITEM_PIN
        val collapsed get() = COLLAPSED
        val collapsedPin get() = COLLAPSED_PIN
        private val PIN_FOLLOW = UgcStyleType(
                alignContent = true,
                showTopComment = true,
                showTopicTag = true,
                enableTopicTrance = false,
                showRecommendSubtitle = true,
                showHeaderTimeAndPoi = false,
                showTime = true,
                showPoi = true,
                showFollow = false,
                showDividerLine = false,
                enablePin = false,
                enableCollapse = true,
                enableTouch = true,
                showEditTime = false,
                ugcHeaderMarginBottomSize = 10
        )
        // Differs from TOPIC only in showTopicTag, which is true here.
        private val TOPIC_TAG = UgcStyleType(
                alignContent = true,
                showTopComment = true,
                showTopicTag = true,
                enableTopicTrance = false,
                showRecommendSubtitle = true,
                showHeaderTimeAndPoi = false,
                showTime = true,
                showPoi = true,
                showFollow = false,
                showDividerLine = false,
                enablePin = false,
                enableCollapse = true,
                enableTouch = true,
                showEditTime = false,
        )
        // The explicit sourceStyleType = null matches the default. Time and poi go in the header,
        // so isHeaderPoi is true, and both the top comment and the subtitle are off.
        private val NO_TOP_COMMENT = UgcStyleType(
                sourceStyleType = null,
                alignContent = true,
                showTopComment = false,
                showTopicTag = true,
                enableTopicTrance = false,
                showRecommendSubtitle = false,
                showHeaderTimeAndPoi = true,
                showTime = true,
                showPoi = true,
                showFollow = false,
                showDividerLine = false,
                enablePin = false,
                enableCollapse = true,
                enableTouch = true,
                showEditTime = false,
        )
        // Time only, with SPECIFIC formatting: showPoi and enableTouch are off, and isTimeOnly is
        // true. It is not in isSpecificTimeStyle, so needsFallbackTime stays false even when a
        // copy of it carries a collapsed sourceStyleType.
        private val NO_HEADER = UgcStyleType(
                sourceStyleType = null,
                alignContent = true,
                showTopComment = false,
                showTopicTag = true,
                enableTopicTrance = false,
                showRecommendSubtitle = false,
                showHeaderTimeAndPoi = false,
                showTime = true,
                showPoi = false,
                showFollow = false,
                showDividerLine = false,
                enablePin = false,
                enableCollapse = true,
                enableTouch = false,
                showEditTime = false,
                ugcTimeType = UgcTimeType.SPECIFIC,
                ugcHeaderMarginBottomSize = 0
        )
        val pinFollow get() = PIN_FOLLOW
        val topicTag get() = TOPIC_TAG
        val noTopComment get() = NO_TOP_COMMENT
    }
}

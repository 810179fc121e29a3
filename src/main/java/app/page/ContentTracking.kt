/*
 * Builds and sends analytics events for actions on feed content, horizontal recommendations,
 * bulletins, flash screens, search suggestions and users. Each tracker starts a TrackBuilder,
 * either from the item (fromPageTrackable) or from an Android Context (createFromContext). It
 * names the event with clickEvent, viewEvent, scrollEvent or eventInfo, fills ContentInfo and
 * sometimes ContentAddInfo, and finishes with track(). The shared helpers typeData, topicData,
 * userData, recommendData and applyEventProperties read the item and its eventProperties map and
 * write into the proto builders. Two view trackers check and set a tracked flag so that each
 * object is reported only once.
 */
package app.page

import android.content.Context
import app.analytics.AnalyticsEventSource
import app.feed2.PresentingItem
import app.feed2.ReadItem
import com.ralrero.jike.proto.ActionType
import com.ralrero.jike.proto.ContentAddInfo
import com.ralrero.jike.proto.ContentInfo
import com.ralrero.jike.proto.ContentType
import com.ralrero.jike.proto.UserStatus
import com.ralrero.jike.proto.contentInfo
import com.weltatix.jike.library.data.client.TrackableItem
import com.weltatix.jike.library.data.server.meta.FlashScreen
import com.weltatix.jike.library.data.server.meta.configs.SearchSuggestionTopic
import com.weltatix.jike.library.data.server.meta.recommend.ListRecommend
import com.weltatix.jike.library.data.server.meta.type.Bulletin
import com.weltatix.jike.library.data.server.meta.type.TypeNeo
import com.weltatix.jike.library.data.server.meta.type.message.Comment
import com.weltatix.jike.library.data.server.meta.type.message.Message
import com.weltatix.jike.library.data.server.meta.type.message.Repost
import com.weltatix.jike.library.data.server.meta.type.message.UgcMessage
import com.weltatix.jike.library.data.server.meta.user.User

/**
 * Sends type, topic reference and search fields. This is also the only tracker that calls
 * applyPageRefInfo, which adds page_ref_type and page_ref_id from the message's event properties
 * to the page info.
 */
fun UgcMessage.trackTopicClick() {
    TrackBuilder.fromPageTrackable(this).contentInfo {
        typeData(this)
        topicData(this)
        applyEventProperties(this)
    }.applyPageRefInfo(this).clickEvent("feed_content_view_topic_click").track()
}

fun UgcMessage.trackUserClick() {
    TrackBuilder.fromPageTrackable(this).clickEvent("feed_content_view_user_click").contentInfo {
        typeData(this)
        userData(this)
        applyEventProperties(this)
    }.contentAddInfo {
        // Unread stories take precedence over a "READ" story status. If neither applies,
        // userStatus is left unset.
        if (this@trackUserClick.user.hasUnreadStories()) {
            userStatus = UserStatus.HAS_UNREAD_STORY
        } else if (this@trackUserClick.user.storyStatus == "READ") {
            userStatus = UserStatus.HAS_READ_STORY
        }
    }.track()
}

/**
 * Fills the fields inline instead of calling typeData, using id() and parseContentType(type()).
 * The event name follows the flag: true gives feed_collect_content_click and false gives
 * feed_uncollect_content_click.
 */
fun UgcMessage.trackCollectContent(collect: Boolean) {
    TrackBuilder.fromPageTrackable(this).contentInfo {
        contentId = this@trackCollectContent.id()
        contentType = parseContentType(this@trackCollectContent.type())
        readTrackInfo = serializeReadTrackInfo(this@trackCollectContent)
        (this@trackCollectContent.eventProperties()["search_query"] as? String)?.let { searchQuery = it }
        this@trackCollectContent.getTopic()?.let {
            val topicId = it.id
            // A topic whose id is null leaves refType and refId unset.
            if (topicId != null) {
                refType = "TOPIC"
                refId = topicId
            }
        }
        applyEventProperties(this)
    }.clickEvent(if (collect) "feed_collect_content_click" else "feed_uncollect_content_click").track()
}

/**
 * Shares its event names with trackContentLike, so likes on comments and on messages differ only
 * in contentType. No topic reference is added.
 */
fun Comment.trackCommentLike(like: Boolean) {
    TrackBuilder.fromPageTrackable(this).contentInfo {
        contentId = this@trackCommentLike.id()
        contentType = parseContentType(this@trackCommentLike.type())
        readTrackInfo = serializeReadTrackInfo(this@trackCommentLike)
        applyEventProperties(this)
    }.clickEvent(if (like) "feed_like_content_click" else "feed_unlike_content_click").track()
}

fun TypeNeo.trackContentClick() {
    TrackBuilder.fromPageTrackable(this).contentInfo {
        typeData(this)
        applyEventProperties(this)
    }.clickEvent("feed_content_click").track()
}

fun UgcMessage.trackContentClickWithTopic() {
    TrackBuilder.fromPageTrackable(this).contentInfo {
        typeData(this)
        topicData(this)
        applyEventProperties(this)
    }.clickEvent("feed_content_click").track()
}

fun TypeNeo.trackContentView() {
    TrackBuilder.fromPageTrackable(this).contentInfo {
        typeData(this)
        applyEventProperties(this)
    }.viewEvent("feed_content_view").track()
}

fun ListRecommend<out TypeNeo>.trackRecommendListView() {
    // The flag is set before tracking, so a repeated view callback for the same list is ignored.
    // Nothing in this file resets it.
    if (tracked) return
    tracked = true

    TrackBuilder.fromPageTrackable(this).viewEvent("horizontal_recommendation_list_view").contentInfo {
        recommendData(this)
    }.track()
}

/**
 * Has no tracked guard, so every dismiss is reported.
 */
fun ListRecommend<out TypeNeo>.trackRecommendListDismiss() {
    TrackBuilder.fromPageTrackable(this).clickEvent("horizontal_recommendation_list_dismiss_click").contentInfo {
        recommendData(this)
    }.track()
}

fun TypeNeo.trackRecommendItemClick() {
    // contentFrom fills the base content fields from the item; the block then adds only
    // readTrackInfo.
    TrackBuilder.fromPageTrackable(this).clickEvent("horizontal_recommendation_individual_click").contentFrom(this) {
        readTrackInfo = serializeReadTrackInfo(this@trackRecommendItemClick)
    }.contentAddInfo {
        presentingType = this@trackRecommendItemClick.addPresentingType()
    }.track()
}

fun TypeNeo.trackRecommendItemClose() {
    TrackBuilder.fromPageTrackable(this).clickEvent("horizontal_recommendation_individual_close_click").contentFrom(this) {
        readTrackInfo = serializeReadTrackInfo(this@trackRecommendItemClose)
    }.contentAddInfo {
        presentingType = this@trackRecommendItemClose.addPresentingType()
    }.track()
}

fun TypeNeo.trackRecommendItemView() {
    // Uses the same once-only guard as trackRecommendListView, but with the item's own flag.
    if (tracked) return
    tracked = true

    TrackBuilder.fromPageTrackable(this).viewEvent("horizontal_recommendation_individual_view").contentFrom(this) {
        readTrackInfo = serializeReadTrackInfo(this@trackRecommendItemView)
    }.contentAddInfo {
        presentingType = this@trackRecommendItemView.addPresentingType()
    }.track()
}

fun ListRecommend<out TypeNeo>.trackRecommendListScroll() {
    // Has no guard, so every scroll callback produces an event.
    TrackBuilder.fromPageTrackable(this).scrollEvent("horizontal_recommendation_list_scroll").contentInfo {
        recommendData(this)
    }.track()
}

/**
 * Mirrors trackCollectContent field by field. Only the event names differ, chosen by like.
 */
fun UgcMessage.trackContentLike(like: Boolean) {
    TrackBuilder.fromPageTrackable(this).contentInfo {
        contentId = this@trackContentLike.id()
        contentType = parseContentType(this@trackContentLike.type())
        readTrackInfo = serializeReadTrackInfo(this@trackContentLike)
        (this@trackContentLike.eventProperties()["search_query"] as? String)?.let { searchQuery = it }
        this@trackContentLike.getTopic()?.let {
            val topicId = it.id
            if (topicId != null) {
                refType = "TOPIC"
                refId = topicId
            }
        }
        applyEventProperties(this)
    }.clickEvent(if (like) "feed_like_content_click" else "feed_unlike_content_click").track()
}

fun UgcMessage.trackContentReport(reportStr: String) {
    TrackBuilder.fromPageTrackable(this).contentInfo {
        typeData(this)
        topicData(this)
        applyEventProperties(this)
        // The report reason travels in content. None of the helpers called above write that field.
        content = reportStr
    }.clickEvent("feed_report_content_click").track()
}

fun UgcMessage.trackContentRepost() {
    TrackBuilder.fromPageTrackable(this).contentInfo {
        typeData(this)
        topicData(this)
        applyEventProperties(this)
    }.clickEvent("feed_repost_content_click").track()
}

fun Bulletin.trackBulletinView(context: Context) {
    // Starts from the Context rather than from the item, and adds the bulletin title to the fields
    // that contentFrom fills.
    TrackBuilder.createFromContext(context).viewEvent("bulletin_view").contentFrom(this) {
        title = this@trackBulletinView.title
    }.track()
}

fun UgcMessage.trackContentUrlClick(url: String? = null) {
    TrackBuilder.fromPageTrackable(this).contentInfo {
        typeData(this)
        applyEventProperties(this)
        topicData(this)
        // When url is null, content stays unset and the event still fires.
        url?.let {
            content = it
        }
    }.clickEvent("feed_view_content_url_click").track()
}

private fun ListRecommend<out TypeNeo>.recommendData(builder: ContentInfo.Builder) {
    // Joins every item's contentId with a bare comma. For example, items "a" and "b" give "a,b",
    // and an empty list gives an empty string.
    builder.contentId = items().joinToString(separator = ",") { it.contentId() }
    builder.presentingType = presentingType()
    builder.readTrackInfo = serializeReadTrackInfo(this)
}

fun ReadItem.messageData(builder: ContentAddInfo.ContentAddInfoBuilder) {
    // Only Message instances add attached-comment data. Any other ReadItem leaves the builder
    // untouched.
    if (this is Message) {
        applyAttachedComments(builder)
    }
}

fun TypeNeo.typeData(contentBuilder: ContentInfo.Builder) {
    contentBuilder.contentId = contentId()
    contentBuilder.contentType = contentType()
    contentBuilder.readTrackInfo = serializeReadTrackInfo(this)
    (eventProperties()["search_query"] as? String)?.also { contentBuilder.searchQuery = it }
}

// Copies the page reference from the item's event properties when both type and id are present
private fun TrackBuilder.applyPageRefInfo(typeNeo: TypeNeo): TrackBuilder {
    pageInfo {
        val eventProperties = typeNeo.eventProperties()
        val refType = eventProperties["page_ref_type"] as? String
        val refId = eventProperties["page_ref_id"] as? String
        // If either value is missing or is not a String, the page info keeps its existing refType
        // and refId.
        if (refType != null && refId != null) {
            this.refType = refType
            this.refId = refId
        }
    }
    return this
}

/**
 * Each key is copied only when its value has exactly the expected type. For example, a
 * search_index stored as a Long or a String is skipped. Missing keys leave the builder fields as
 * they were.
 */
fun Map<String, Any?>.searchProperties(builder: ContentInfo.Builder) {
    (this["search_query"] as? String)?.also { builder.searchQuery = it }
    (this["search_time"] as? String)?.also { builder.searchTime = it }
    (this["search_result_status"] as? Boolean)?.also { builder.searchResultStatus = it }
    (this["search_index"] as? Int)?.also { builder.searchIndex = it }
}

fun AnalyticsEventSource.applyEventProperties(builder: ContentInfo.Builder) = eventProperties().searchProperties(builder)

fun Message.applyAttachedComments(builder: ContentAddInfo.ContentAddInfoBuilder) {
    // joinToString's default separator is ", ", so ids "c1" and "c2" give "c1, c2". This differs
    // from the bare comma used in recommendData.
    builder.sourceId = attachedComments.joinToString { it.id() }
    builder.withTopComment = hasAttachedComment()
}

/**
 * userData writes the same refId and refType fields, so if both run on one builder, whichever runs
 * last wins.
 */
fun UgcMessage.topicData(contentBuilder: ContentInfo.Builder) {
    getTopic()?.also { topic ->
        val topicId = topic.id
        if (topicId != null) {
            contentBuilder.refId = topicId
            contentBuilder.refType = "TOPIC"
        }
    }
}

fun UgcMessage.userData(contentBuilder: ContentInfo.Builder) {
    user?.userId()?.also { userId ->
        contentBuilder.refId = userId
        contentBuilder.refType = "USER"
    }
}

/**
 * Users are identified by userId(), and every other item by id().
 */
fun PresentingItem.contentId(): String = if (this is User) this.userId() else this.id()

/**
 * Users map directly to ContentType.USER. Every other item's type string goes through
 * parseContentType.
 */
fun PresentingItem.contentType(): ContentType = if (this is User) ContentType.USER else parseContentType(this.type())

/**
 * Resolves two page names from the context: the current page (source = false) and the outer page
 * (source = true). When no page ref resolves, both name and type are passed as null.
 */
fun TrackableItem.applyPageRef(context: Context) {
    val currentPageName = PageNameResolver.pageNameFromContext(context, source = false).number
    val outerPageName = PageNameResolver.pageNameFromContext(context, source = true).number
    setPageNameValue(currentPageName, outerPageName)

    val pageRef = PageNameResolver.pageRefFromContext(context)
    setPageRefValue(pageRef?.name, pageRef?.type?.name)
}

fun List<TrackableItem>.applyPageRefToAll(context: Context) {
    // Resolves the page names and page ref once for the whole list, so every item receives
    // identical values.
    val currentPageName = PageNameResolver.pageNameFromContext(context, source = false).number
    val outerPageName = PageNameResolver.pageNameFromContext(context, source = true).number

    val pageRef = PageNameResolver.pageRefFromContext(context)
    for (track in this) {
        track.setPageNameValue(currentPageName, outerPageName)
        track.setPageRefValue(pageRef?.name, pageRef?.type?.name)
    }
}

/**
 * The base info puts id() into title and the content type into category. For a TypeNeo it is
 * rebuilt with readTrackInfo, ref_id, ref_type and search_query. The ?: "" fallbacks are needed
 * because protobuf builder setters reject null. Any other item is returned as built.
 */
fun PresentingItem.buildContentInfo(): ContentInfo = contentInfo {
    title = this@buildContentInfo.id()
    category = this@buildContentInfo.contentType()
}.let {
    if (this is TypeNeo) {
        val eventProperties = this.eventProperties()
        ContentInfo.newBuilder().mergeFrom(it)
            .setReadTrackInfo(serializeReadTrackInfo(this))
            .setRefId(eventProperties["ref_id"] as? String ?: "")
            .setRefType(eventProperties["ref_type"] as? String ?: "")
            .setSearchQuery(eventProperties["search_query"] as? String ?: "")
            .build()
    } else it
}

/**
 * The caller supplies both the event name and the ActionType. Only the flash screen id is added as
 * content.
 */
fun FlashScreen.trackFlashScreenEvent(context: Context, event: String, actionType: ActionType) {
    TrackBuilder.createFromContext(context).eventInfo(event) { action = actionType }
        .contentInfo { contentId = this@trackFlashScreenEvent.id }
        .track()
}

fun SearchSuggestionTopic.trackSearchSuggestionClick(context: Context) {
    TrackBuilder.createFromContext(context).clickEvent("search_suggestion_click").contentInfo {
        // The suggestion word itself is sent as content.
        content = this@trackSearchSuggestionClick.word
        readTrackInfo = serializeReadTrackInfo(this@trackSearchSuggestionClick)
    }.track()
}

fun Bulletin.trackBulletinClick(context: Context, click: Boolean) {
    // true gives bulletin_click and false gives bulletin_close_click.
    TrackBuilder.createFromContext(context).clickEvent(if (click) "bulletin_click" else "bulletin_close_click").contentFrom(this) {
        title = this@trackBulletinClick.title
    }.track()
}

fun UgcMessage.trackCommentView() {
    TrackBuilder.fromPageTrackable(this).contentInfo {
        typeData(this)
        topicData(this)
        applyEventProperties(this)
    }.contentAddInfo {
        // Adds attached comment ids and the top-comment flag only when the message is a Message.
        messageData(this)
    }.clickEvent("feed_view_comment_click").track()
}

fun UgcMessage.trackContentDislike(reason: String) {
    TrackBuilder.fromPageTrackable(this).contentInfo {
        typeData(this)
        topicData(this)
        applyEventProperties(this)
        // The dislike reason travels in content, in the same way as the report reason.
        content = reason
    }.clickEvent("feed_dislike_content_click").track()
}

/**
 * Shares the feed_content_click name with content clicks. It skips applyEventProperties, so
 * search_query is the only search field sent.
 */
fun User.trackUserContentClick() {
    TrackBuilder.fromPageTrackable(this).contentInfo {
        contentId = this@trackUserContentClick.userId()
        contentType = ContentType.USER
        (this@trackUserContentClick.eventProperties()["search_query"] as? String)?.let { searchQuery = it }
    }.clickEvent("feed_content_click").track()
}

fun User.trackTopicMembersUserClick() {
    // contentFrom is used here without a block, so no fields are added beyond its own.
    TrackBuilder.fromPageTrackable(this).clickEvent("topic_members_view_user_click").contentFrom(this).track()
}

fun UgcMessage.trackFullTextView() {
    TrackBuilder.fromPageTrackable(this).contentInfo {
        typeData(this)
        topicData(this)
        applyEventProperties(this)
    }.clickEvent("feed_view_full_text_click").track()
}

/**
 * Sends only id, type and the menu label, with no readTrackInfo or search fields.
 */
fun Comment.trackCommentMenuClick(menuStr: String) {
    TrackBuilder.fromPageTrackable(this).contentInfo {
        contentId = this@trackCommentMenuClick.id()
        contentType = parseContentType(this@trackCommentMenuClick.type())
        content = menuStr
    }.clickEvent("comment_menu_click").track()
}

fun UgcMessage.trackMusicPlay() {
    TrackBuilder.fromPageTrackable(this).contentInfo {
        typeData(this)
        topicData(this)
        applyEventProperties(this)
    }.clickEvent("feed_play_music_click").track()
}

/**
 * Sends the same fields as trackMusicPlay; only the event name differs.
 */
fun UgcMessage.trackVideoPlay() {
    TrackBuilder.fromPageTrackable(this).contentInfo {
        typeData(this)
        topicData(this)
        applyEventProperties(this)
    }.clickEvent("feed_play_video_click").track()
}

/**
 * A click on the source block of a repost (the reposted message): tracked as "view_source_detail"
 * on the repost; the block itself opens the source.
 */
fun handleReferClick(repost: Repost) {
    TrackBuilder.fromPageTrackable(repost).contentInfo {
        // Only type and search fields are sent. No topic or user reference is set.
        repost.typeData(this)
        repost.applyEventProperties(this)
    }.clickEvent("view_source_detail").track()
}

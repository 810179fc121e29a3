/*
 * Helpers for page tracking. They pair a source and a current PageName, taken either from a
 * PageReference's numbers or from a PageTracked host. They also find that host behind a Context,
 * send Event protos built with a DSL, and turn read-track info and content-type strings into
 * report values.
 */
package app.page

import android.content.Context
import app.analytics2.AnalyticsFacade
import app.feed2.PageReference
import app.feed2.ReadTrackInfoProvider
import app.services.ServiceLocator
import app.util.unwrapContext
import com.ralrero.jike.proto.ContentType
import com.ralrero.jike.proto.Event
import com.ralrero.jike.proto.EventDsl
import com.ralrero.jike.proto.PageName

private fun newPagePair(source: PageName, current: PageName) = PageNames(source, current)

/**
 * A null receiver counts as unspecified, because pageNameValue maps it to PAGE_NAME_UNSPECIFIED
 * first.
 */
internal fun PageName?.hasPageName() = pageNameValue() != PageName.PAGE_NAME_UNSPECIFIED.number

internal fun PageName?.orUnspecified(): PageName = this ?: PageName.PAGE_NAME_UNSPECIFIED

internal fun PageName?.pageNameValue(): Int = (this ?: PageName.PAGE_NAME_UNSPECIFIED).number

/**
 * Each call fills a fresh Event builder through the action block, then passes the built event to
 * AnalyticsFacade.track2.
 */
fun sendEvent(action: EventDsl.() -> Unit) {
    val dsl = EventDsl.create(Event.newBuilder())
    dsl.action()
    val event = dsl.build()
    AnalyticsFacade.track2(event)
}

internal fun unspecifiedPair() = newPagePair(PageName.PAGE_NAME_UNSPECIFIED, PageName.PAGE_NAME_UNSPECIFIED)

/**
 * Yields null for a null context, or when the unwrapped context does not implement PageTracked.
 */
fun Context?.findPageHost(): PageTracked? = this?.unwrapContext() as? PageTracked

@JvmName("findPageHostOf")
fun findPageHost(context: Context?): PageTracked? = context.findPageHost()

fun PageReference.pairFromEvent(): PageNames {
    val source = PageName.forNumber(sourcePageNameValue())
    val current = PageName.forNumber(currentPageNameValue())
    return newPagePair(source, current)
}

fun PageReference.toPairFromEvent(): PageNames = pairFromEvent()

internal fun PageTracked.pairFromHost(): PageNames {
    val source = getSourcePageName().orUnspecified()
    val current = getCurrentPageName().orUnspecified()
    return newPagePair(source, current)
}

/**
 * An empty string when the provider or its readTrackInfo is null; otherwise the JSON from
 * ServiceLocator.json.
 */
internal fun serializeReadTrackInfo(readTrackInfoProvider: ReadTrackInfoProvider?): String =
    readTrackInfoProvider?.readTrackInfo?.let { ServiceLocator.json.toJson(it) }.orEmpty()

/**
 * Exact, case-sensitive match; "FUNCTIONAL_CARD" maps to FUNCTION, and null or any unknown string
 * gives CONTENT_TYPE_UNSPECIFIED.
 */
@Suppress("ComplexMethod")
internal fun parseContentType(value: String?): ContentType = when (value) {
    "ORIGINAL_POST" -> ContentType.ORIGINAL_POST
    "REPOST" -> ContentType.REPOST
    "COMMENT" -> ContentType.COMMENT
    "TOPIC" -> ContentType.TOPIC
    "USER" -> ContentType.USER
    "IMAGE" -> ContentType.IMAGE
    "EMOJI" -> ContentType.EMOJI
    "BULLETIN" -> ContentType.BULLETIN
    "BANNER" -> ContentType.BANNER
    "FUNCTIONAL_CARD" -> ContentType.FUNCTION
    "HASHTAG" -> ContentType.HASHTAG
    "STORY" -> ContentType.STORY
    else -> ContentType.CONTENT_TYPE_UNSPECIFIED
}

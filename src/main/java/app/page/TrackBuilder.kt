/*
 * Builds one tracking event from closures set on a chained builder, fills in page names and page
 * reference from a tracked page or fixed page names, and hands the result to the analytics facade.
 * The companion's init stores a global info provider shared by every builder and configures
 * analytics, so it should run before events are built. Factory methods pick the page source,
 * setters store closures, and buildEvent or track runs them.
 */
package app.page

import android.content.Context
import android.view.View
import app.analytics2.AnalyticsFacade
import app.analytics2.JsonEventListener
import app.feed2.PageReference
import app.feed2.PresentingItem
import app.logging.LogForest
import app.util.AndroidUtil
import com.ralrero.jike.proto.ActionType
import com.ralrero.jike.proto.AppAddInfo
import com.ralrero.jike.proto.ContentAddInfo
import com.ralrero.jike.proto.ContentInfo
import com.ralrero.jike.proto.CustomGlobalInfo
import com.ralrero.jike.proto.Event
import com.ralrero.jike.proto.EventInfo
import com.ralrero.jike.proto.PageInfo
import com.ralrero.jike.proto.PageName
import com.ralrero.jike.proto.PlayInfo
import device.identity.OaidManager
import org.json.JSONObject

class TrackBuilder private constructor(private val trackPage: PageTracked? = null, private val pageNames: PageNames? = null) {

    /**
     * With neither a page nor fixed names, debuggable builds throw here, while other builds only
     * log and still build events with fallback page names. A null page host in createFromContext
     * lands here.
     */
    init {
        if (trackPage == null && pageNames == null) {
            if (AndroidUtil.isDebuggable()) {
                throw RuntimeException("trackPage is null and pageNames is null when use RgTrack")
            }
            LogForest.error("trackPage is null and pageNames is null when use RgTrack")
        }
    }

    /**
     * 传入扩展配置
     */
    fun appAddInfo(appAddInfoClosure: AppAddInfo.Builder.() -> Unit): TrackBuilder {
        this.appAddInfoClosure = appAddInfoClosure
        return this
    }

    /**
     * 传入扩展配置
     */
    fun contentAddInfo(contentAddInfoClosure: ContentAddInfo.ContentAddInfoBuilder.() -> Unit): TrackBuilder {
        this.contentAddInfoClosure = contentAddInfoClosure
        return this
    }

    /**
     * 设置Content信息
     */
    fun contentInfo(contentInfoClosure: ContentInfo.Builder.() -> Unit): TrackBuilder {
        this.contentInfoClosure = contentInfoClosure
        return this
    }

    /**
     * 传入列表相关信息
     */
    fun contentFrom(typable: PresentingItem, closure: (ContentInfo.Builder.() -> Unit)? = null): TrackBuilder {
        // This replaces any closure set earlier through contentInfo, and the caller's closure runs
        // after the three list fields, so it can overwrite them.
        return contentInfo {
            contentId = typable.contentId()
            contentType = typable.contentType()
            presentingType = typable.presentingType()
            closure?.invoke(this)
        }
    }

    fun eventInfo(event: String, closure: (EventInfo.Builder.() -> Unit)? = null): TrackBuilder {
        // The event name is set before the caller's closure, which may still change it. Every
        // event helper shares this one slot, so the last call wins.
        this.eventInfoClosure = {
            it.event = event
            closure?.invoke(it)
        }

        return this
    }

    /**
     * 点击事件，简化eventInfo书写
     */
    fun clickEvent(event: String, closure: (EventInfo.Builder.() -> Unit)? = null): TrackBuilder {
        return eventInfo(event) {
            // The action is set before the caller's closure, so the closure can override it. The
            // same order holds for scroll and view events.
            action = ActionType.CLICK
            closure?.invoke(this)
        }
    }

    fun scrollEvent(event: String, closure: (EventInfo.Builder.() -> Unit)? = null): TrackBuilder {
        return eventInfo(event) {
            action = ActionType.SCROLL
            closure?.invoke(this)
        }
    }

    /**
     * view事件，简化eventInfo书写
     */
    fun viewEvent(event: String, closure: (EventInfo.Builder.() -> Unit)? = null): TrackBuilder {
        return eventInfo(event) {
            action = ActionType.VIEW
            closure?.invoke(this)
        }
    }

    /**
     * page信息，单独指定一些业务页面的相关跳转信息
     */
    fun pageInfo(pageInfoClosure: PageInfo.Builder.() -> Unit): TrackBuilder {
        this.pageInfoClosure = pageInfoClosure
        return this
    }

    /**
     * 构建完整的埋点信息
     */
    fun buildEvent(): Event {
        val builder = Event.newBuilder()
        // Sub-messages are assigned after this closure, so they replace anything it sets on them.
        this.eventClosure?.invoke(builder)

        // 通用事件信息
        builder.eventInfo = EventInfo.newBuilder().apply {
            // Page names are filled first, so the eventInfo closure can override them.
            this.sourcePageName = this@TrackBuilder.sourcePageName
            this.currentPageName = this@TrackBuilder.currentPageName

            this@TrackBuilder.eventInfoClosure?.invoke(this)
        }.build()

        // Each sub-message is built even without a closure, so the event always carries all of
        // them, empty where nothing was set.
        builder.contentInfo = ContentInfo.newBuilder().apply {
            this@TrackBuilder.contentInfoClosure?.invoke(this)
        }.build()

        builder.appAddInfo = AppAddInfo.newBuilder().apply {
            this@TrackBuilder.appAddInfoClosure?.invoke(this)
        }.build()

        builder.contentAddInfo = ContentAddInfo.newBuilder().apply {
            this@TrackBuilder.contentAddInfoClosure?.invoke(this)
        }.build()

        builder.playInfo = PlayInfo.newBuilder().apply {
            this@TrackBuilder.playInfoClosure?.invoke(this)
        }.build()

        builder.customGlobalInfo = CustomGlobalInfo.newBuilder().apply {
            // Uses the provider set by init(). Before init() this is GlobalInfoProvider.DEFAULTS.
            support.fillGlobalInfo(this)
        }.build()

        builder.pageInfo = PageInfo.newBuilder().apply {
            // The page reference fills refId and refType first, and the pageInfo closure runs
            // after it and can override both. With no tracked page, these stay unset.
            trackPage?.getTrackingInfo()?.let {
                refId = it.name
                refType = it.type.name
            }
            this@TrackBuilder.pageInfoClosure?.invoke(this)
        }.build()


        return builder.build()
    }

    fun track() {
        AnalyticsFacade.track2(buildEvent())
    }

    fun trackScreenView() {
        // Nothing is sent when the current page has no name.
        if (!currentPageName.hasPageName()) return

        // This overwrites any event info set earlier on this builder with an app_screen_view view
        // event.
        this.viewEvent("app_screen_view").track()
        // The provider is notified after the event is queued, with the same page reference that
        // went into pageInfo.
        support.onPageEvent(currentPageName, trackPage?.getTrackingInfo())

        val ref = trackPage?.getTrackingInfo()?.let { "${it.type}:${it.name}" }
        LogForest.tag("Track").debug { "app_screen_view: $currentPageName ref=$ref" }
    }

    private val currentPageName: PageName
        get() = pageNames?.current ?: trackPage?.getCurrentPageName().orUnspecified()

    private val sourcePageName: PageName
        get() = pageNames?.source ?: trackPage?.getSourcePageName().orUnspecified()

    companion object {
        // A single provider shared by all builders, replaced on each init call.
        private var support = GlobalInfoProvider.DEFAULTS

        fun init(context: Context, support: GlobalInfoProvider) {
            this.support = support
            val debuggable = AndroidUtil.isDebuggable()
            AnalyticsFacade.initialize(
                context = context,
                serverUrl = support.getServerUrl() + "/sa?project=jike",
                logEnabled = debuggable,
                eventNameExtractor = { (it as Event).eventInfo.event },
                dynamicSuperProperties = { OaidManager.currentState.toPrefixedMap() + support.getCustomParams() }
            )
            if (debuggable) {
                // Debug builds also log each event as JSON indented by two spaces.
                AnalyticsFacade.addListener(object : JsonEventListener() {
                    override fun onJsonEvent(eventName: String, event: JSONObject) {
                        LogForest.tag("RgTrack").log(event.toString(2))
                    }
                })
            }
        }

        // Each alias below delegates here, so they all behave identically.
        fun createFromContext(context: Context): TrackBuilder {
            return fromTrackPage(context.findPageHost())
        }

        // The same under the names other callers use.
        fun of(context: Context): TrackBuilder = createFromContext(context)

        fun with(context: Context): TrackBuilder = createFromContext(context)

        fun from(context: Context): TrackBuilder = createFromContext(context)

        fun forContext(context: Context): TrackBuilder = createFromContext(context)

        fun fromContext(context: Context): TrackBuilder = createFromContext(context)

        fun fromTrackPage(trackPage: PageTracked?): TrackBuilder {
            return TrackBuilder(trackPage)
        }

        fun fromPageTrackable(pageTrackable: PageReference): TrackBuilder {
            return fromTrackPage(TrackPageAdapter(pageTrackable))
        }

        fun withoutPageNames(): TrackBuilder {
            // With no tracked page here, pageInfo gets no reference fields.
            return TrackBuilder(pageNames = unspecifiedPair())
        }

        fun fromView(view: View): TrackBuilder {
            // Only the view's context is used, not tags on the view hierarchy.
            return createFromContext(view.context)
        }
    }

    /**
     * One slot per sub-message, where null leaves that sub-builder untouched and a later setter
     * call replaces the earlier closure.
     */
    private var eventInfoClosure: ((EventInfo.Builder) -> Unit)? = null
    private var contentInfoClosure: ((ContentInfo.Builder) -> Unit)? = null
    private var appAddInfoClosure: ((AppAddInfo.Builder) -> Unit)? = null
    private var pageInfoClosure: ((PageInfo.Builder) -> Unit)? = null
    private var contentAddInfoClosure: ((ContentAddInfo.ContentAddInfoBuilder) -> Unit)? = null
    private var playInfoClosure: ((PlayInfo.Builder) -> Unit)? = null
    private var eventClosure: ((Event.Builder) -> Unit)? = null

}

/*
 * Registers the media module's hooks by assigning an anonymous implementation to each hook
 * property of Services, and each one forwards to an app-side helper. Playback calls go to media
 * URL requests and to the draft repository in RgAppDatabase. Analytics go to TrackBuilder and
 * AnalyticsFacade, and navigation goes through a string-keyed dispatch. View, text, current-item
 * and network-state queries go to their utilities. No hook keeps state of its own: install sets
 * them all in one pass, and calling it again replaces every hook with new objects.
 */
package media.setup

import android.content.Context
import android.view.View
import app.account2.AccountHelper
import app.analytics2.AnalyticsFacade
import app.api.MediaUrlRequests
import app.core.JikeRouter
import app.feed.video.VideoAutoPlayHelper
import app.feed2.PageReference
import app.feed2.VideoItem
import app.media.AnalyticsTracker
import app.media.Launcher
import app.media.MediableCheck
import app.media.PlaybackRecord
import app.media.Services
import app.media.TextFormatter
import app.media.ToggleFlag
import app.media.ViewCallback
import app.media3.PermissionDialog
import app.page.TrackBuilder
import app.page.parseContentType
import app.util.NetworkUtil
import app.util.StatusBarUtils
import app.view.animation.ViewAnimations
import com.weltatix.jike.bu.media.domain.MediaParam
import com.weltatix.jike.library.data.server.meta.type.TypeNeo
import com.weltatix.jike.model.room.RgAppDatabase
import com.weltatix.jike.util.TextFormatter as TextUtil
import video.preview.TypedRef
import video.preview.MediaPreviewParam
import com.weltatix.jike.video.ui.VideoService
import functional.Consumer
import route.Navigator

/**
 * 安装媒体模块托管接口。
 */
object MediaHooksInstaller {
    /**
     * JvmStatic lets Java callers invoke this as MediaHooksInstaller.install() without going
     * through INSTANCE.
     */
    @JvmStatic
    fun install() {
        // run takes Services as its receiver, so each bare assignment below sets a property on
        // Services.
        Services.run {
            playbackRecord = object : PlaybackRecord {
                // The trigger type travels as the only entry of the extra map: for example,
                // triggerType "auto" becomes mapOf("trigger" to "auto") inside MediaParam.
                override fun loadPlayRecord(mediable: VideoItem, triggerType: String) = MediaUrlRequests.getMediaUrlWithH265(MediaParam(mediable, mapOf("trigger" to triggerType)))
                // The playback position is stored in the TypedRef's timestamp field, keyed by the
                // item's id and type.
                override fun savePosition(mediable: VideoItem, position: Long) = RgAppDatabase.getInstance().draftRepository.updatePosition(TypedRef().apply {
                    id = mediable.id()
                    type = mediable.type()
                    timestamp = position
                })
                // Passed on as it arrives on the main thread, never waited for there (the request's answer comes on it too).
                override fun getPosition(mediable: VideoItem): rx.Observable<Long> = rx.Observable.create { s -> RgAppDatabase.getInstance().draftRepository.getLastPosition(mediable).subscribe({ s.onNext(it); s.onCompleted() }, { s.onError(it) }) }
            }
            tracker = object : AnalyticsTracker {
                // Tracks only when the object is a PageReference. Content id and type are added
                // only if it is also a TypeNeo; otherwise the event goes out without content info.
                // The params map is not read.
                override fun trackEvent(event: String, any: Any, params: Map<String, Any>) {
                    (any as? PageReference)?.let {
                        TrackBuilder.fromPageTrackable(it).contentInfo {
                            (any as? TypeNeo)?.let { neo ->
                                setContentId(neo.id())
                                setContentType(parseContentType(neo.type()))
                            }
                        }.eventInfo(event).track()
                    }
                }

                override fun trackTimer(event: String) {
                    // Forwards just the event name to start a timer in AnalyticsFacade.
                    AnalyticsFacade.trackTimerStart(event)
                }

                override fun trackScreen(type: String) {
                }
            }
            launcher = object : Launcher {
                // Unknown dest strings do nothing. For the three dests that use data, it must be
                // non-null and of the cast type, or the cast throws; for example, "web" needs a
                // String URL.
                override fun launch(context: Context, dest: String, data: Any?) {
                    val payload = data
                    when (dest) {
                        "show_window_permission_dialog" -> PermissionDialog.show(context, null)
                        "video_list" -> JikeRouter.openVideoList(context, payload as MediaPreviewParam)
                        "web" -> Navigator.openUrl(context, payload as String)
                        "small_window" -> VideoService.start(context, payload as MediaPreviewParam)
                    }
                }
            }
            textFormatter = object : TextFormatter {
                // isEnabled follows the account's autoPlayVideo preference, read on each call.
                override fun isEnabled() = AccountHelper.instance.preferences.autoPlayVideo
                override fun getMaxLength() = StatusBarUtils.getDefaultInset()
                override fun format(text: String?, maxLength: Int, type: Int) = TextUtil.ellipsize(text, maxLength, type)
            }
            mediableCheck = object : MediableCheck {
                override fun isMediable(mediable: VideoItem) = VideoAutoPlayHelper.isCurrent(mediable)
            }
            viewCallback = object : ViewCallback {
                override fun onViewAppear(v: View, position: Int) { ViewAnimations.fadeIn(v, position) }
                override fun onViewDisappear(v: View) { ViewAnimations.fadeIn(v) }
                override fun onViewMoved(v: View, position: Int) { ViewAnimations.fadeOut(v, position) }
                override fun onViewHidden(v: View) { ViewAnimations.fadeOut(v, keepLayout = true) }
                override fun getViewType() = 300
            }
            toggle = object : ToggleFlag {
                // Reports network connectivity at call time; listener add and remove calls go to
                // NetworkUtil unchanged.
                override fun isOn() = NetworkUtil.isNetworkConnected()
                override fun addListener(listener: Consumer<Boolean>) = NetworkUtil.addListener(listener)
                override fun removeListener(listener: Consumer<Boolean>) = NetworkUtil.removeListener(listener)
            }
        }
    }

}

/*
 * Holds the app-wide implementations of the media contracts as mutable properties, each starting
 * as a no-op default until code assigns a real one. The defaults do nothing or return neutral
 * values, so callers can use any service before setup without null checks.
 */
package app.media

import android.content.Context
import android.view.View
import app.feed2.VideoItem
import app.video2.VideoUrl
import functional.Consumer
import rx.Observable

object Services {
    var tracker: AnalyticsTracker = NoOpTracker()
    var playbackRecord: PlaybackRecord = NoOpPlaybackRecord()
    var mediableCheck: MediableCheck = NoOpMediableCheck()
    var launcher: Launcher = NoOpLauncher()
    var viewCallback: ViewCallback = NoOpViewCallback()
    var textFormatter: TextFormatter = NoOpTextFormatter()
    var toggle: ToggleFlag = NoOpToggle()

    class NoOpTracker : AnalyticsTracker {
        override fun trackScreen(type: String) {}
        override fun trackEvent(event: String, any: Any, params: Map<String, Any>) {}
        override fun trackTimer(event: String) {}
    }

    class NoOpPlaybackRecord : PlaybackRecord {
        override fun loadPlayRecord(mediable: VideoItem, triggerType: String): Observable<VideoUrl> {
            // Empty observable: subscribers get completion with no VideoUrl.
            return Observable.empty()
        }

        override fun savePosition(mediable: VideoItem, position: Long) {
        }

        override fun getPosition(mediable: VideoItem): Observable<Long> {
            // Every item reads back as position 0.
            return Observable.just(0L)
        }
    }

    class NoOpMediableCheck : MediableCheck {
        /**
         * With the default, no item passes the check.
         */
        override fun isMediable(mediable: VideoItem) = false
    }

    class NoOpLauncher : Launcher {
        override fun launch(context: Context, dest: String, data: Any?) {
        }
    }

    class NoOpViewCallback : ViewCallback {
        override fun onViewAppear(v: View, position: Int) {}
        override fun onViewDisappear(v: View) {}
        override fun onViewMoved(v: View, position: Int) {}
        override fun onViewHidden(v: View) {}
        override fun getViewType(): Int {
            return 0
        }
    }

    class NoOpToggle : ToggleFlag {
        override fun isOn(): Boolean {
            // The default flag reads as on, and listeners are dropped, so they are never called.
            return true
        }

        override fun addListener(listener: Consumer<Boolean>) {
        }

        override fun removeListener(listener: Consumer<Boolean>) {
        }
    }

    class NoOpTextFormatter : TextFormatter {
        /**
         * Disabled by default, which keeps VideoUtils.canAutoPlay and shouldAutoPlay false.
         */
        override fun isEnabled() = false
        override fun getMaxLength(): Int {
            return 0
        }

        override fun format(text: String?, maxLength: Int, type: Int): String {
            // Returns the text as given, ignoring maxLength and type; null becomes an empty
            // string.
            return text ?: ""
        }
    }
}

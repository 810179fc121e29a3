/*
 * Feeds percentage updates into a fan-shaped progress bar, throttled to at most one redraw per 50
 * ms on the main thread. The init block captures the emitter of a context-bound Observable;
 * setProgressPercent pushes into it, while reset and setVisible act on the views directly.
 */
package feed.media

import android.view.View
import app.rxlifecycle.bindObservableToContext
import com.weltatix.jike.business.picture.widget.FanShapeProgressBar
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import java.util.concurrent.TimeUnit
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * 扇形进度控制器
 * 负责扇形进度条的进度更新和显示控制
 */
internal class FanProgressController(
    private val container: View,
    private val progressBar: FanShapeProgressBar
) {
    private var emitter: ObservableEmitter<Float>? = null

    init {
        Observable.create<Float> { emitter = it }
            // 节流：每 50ms 更新一次
            .sample(50, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .doOnNext { progressBar.setProgress(it) }
            .bindObservableToContext(container.context)
            .subscribe()
    }

    /** 重置进度 */
    fun reset() = progressBar.reset()

    /** 设置可见性 */
    fun setVisible(visible: Boolean) {
        container.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** 发送进度更新 */
    fun setProgressPercent(percent: Int) {
        // The percent becomes a fraction, e.g. 45 becomes 0.45.
        emitter?.onNext(percent / 100f)
    }
}

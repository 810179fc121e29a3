/*
 * Builds and shows a confirmation dialog whose title, content and button texts come from a
 * DialogStrategy, and it is created only through Launcher.show. The constructor inflates the
 * layout, fills in the texts, wires both button clicks and leaves the confirm button disabled.
 * show() opens the dialog as non-cancelable and then enables the confirm button, either at once or
 * when a once-per-second countdown reaches zero. Each button runs the strategy's optional callback
 * and then calls DialogManager.dismissAll.
 */
package app.dialog5

import com.weltatix.jike.R
import android.content.Context
import android.content.DialogInterface
import android.widget.ScrollView
import androidx.core.view.children
import app.dialog.DialogManager
import app.dialog.DialogUtil
import app.shape.ShapeBackgrounds
import app.theme.color
import app.theme.dipFloatToPx
import app.util.SignalHolder
import app.util.ViewBinder
import com.weltatix.jike.library.widget.view.MaxHeightScrollView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import ui.binding.ScrollTextBinding
import com.jakewharton.rxbinding3.view.clicks

class ConfirmDialog private constructor(
        private val context: Context,
        private val strategy: DialogStrategy) {

    private val binding = ViewBinder.inflate(ScrollTextBinding::class.java, context)

    /**
     * The countdown is composed with this holder's takeUntil transformer, and disposeTimer
     * triggers the holder when the dialog is dismissed.
     */
    private val disposables = SignalHolder()

    init {
        ShapeBackgrounds.fillBuilderWithColor(R.color.white)
                .withShadowRadius(CORNER_RADIUS.toFloat())
                .applyTo(binding.root)
        binding.tvTitle.text = strategy.title
        binding.tvContent.text = strategy.content
        binding.tvConfirm.text = strategy.confirmText
        binding.tvCancel.text = strategy.cancelText
        binding.tvConfirm.clicks().subscribe(::onConfirmClick)
        binding.tvCancel.clicks().subscribe(::onCancelClick)
        // The button stays disabled until show() runs startCountdown.
        updateConfirmButton(false)
    }

    private fun disposeTimer() {
        disposables.trigger()
    }

    fun show() {
        val dialog = DialogUtil.showViewDialog(context, binding.root,
                context.dipFloatToPx(40f).toInt())
        // Back presses and outside touches don't close the dialog, so only the two buttons dismiss
        // it.
        dialog?.setCancelable(false)
        dialog?.setOnDismissListener(::onDismiss)
        startCountdown()
    }

    private fun startCountdown() {
        if (strategy is SimpleDialogStrategy) {
            updateConfirmButton(true)
        } else if (strategy is CountdownStrategy) {
            if (strategy.seconds <= 0) {
                updateConfirmButton(true)
            } else {
                // Emits 0 up to seconds, the first value at once and then one per second on the
                // main thread. With seconds = 3 the ticks 0, 1, 2 and 3 label the button
                // confirmText followed by "(3)", "(2)" and "(1)", and the last tick shows plain
                // confirmText and enables the button.
                Observable
                        .intervalRange(0, strategy.seconds + 1L, 0, 1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                        .compose(disposables.takeUntilTransformer<Long>())
                        .subscribe(::onCountdownTick)
            }
        }

        // Compute scroll bar state
        val parent = binding.scrollView
        // Posted so the scroll check runs after layout, when the child's bottom and the view's
        // height are measured.
        parent.post({ initScrollBar(parent) })
    }

    private fun onConfirmClick(v: Unit) {
        strategy.confirmAction?.invoke()
        DialogManager.dismissAll(context)
    }

    private fun onCancelClick(v: Unit) {
        strategy.cancelAction?.invoke()
        DialogManager.dismissAll(context)
    }

    private fun onCountdownTick(seconds: Long) {
        // Count down
        val countdownStrategy = strategy as CountdownStrategy
        val secondsToGo = (countdownStrategy.seconds - seconds).toInt()
        val secondsStr = if (secondsToGo == 0) "" else "($secondsToGo)"

        // Enable confirm button when reach zero
        updateConfirmButton(secondsToGo == 0, strategy.confirmText + secondsStr)
    }

    private fun initScrollBar(parent: MaxHeightScrollView) {
        // The fade duration is set to 0 only when the content extends past the visible area.
        if (!parent.isScrolledToBottom) parent.setScrollBarFadeDuration(0)
    }

    private fun onDismiss(v: DialogInterface) {
        disposeTimer()
    }

    /**
     * A null text keeps the current label; enable switches both the background color and the text
     * color.
     */
    private fun updateConfirmButton(enable: Boolean, text: String? = null) {
        binding.tvConfirm.apply {
            isEnabled = enable
            val resId = if (enable) R.color.brand else R.color.grey

            ShapeBackgrounds.fillBuilderWithColor(resId)
                    .withShadowRadius(4f)
                    .applyTo(this)
            setTextColor(this@ConfirmDialog.context.color(if (enable) R.color.text_white else R.color.white_grey))
            if (text != null) setText(text)
        }
    }

    companion object Launcher {
        const val CORNER_RADIUS = 8

        private val ScrollView.isScrolledToBottom: Boolean
            get() {
                // Compares the first child's bottom with the visible bottom edge. A child bottom
                // of 1200 with height 800 and scrollY 0 gives 400, so it is not at the bottom; a
                // 500 bottom in an 800-high view gives -300, so it is at the bottom. Throws if the
                // view has no child.
                val view = children.firstOrNull() ?: throw IllegalStateException("ScrollView has no child.")
                return view.bottom - (height + scrollY) <= 0
            }

        fun show(context: Context, strategy: DialogStrategy) {
            // Launch dialog
            ConfirmDialog(context, strategy).show()
        }

    }
}

/*
 * Shows a full-height, top-anchored dialog where the user writes a text about targetUser and sends
 * it through RespectApi.addRespect. show() binds the views, builds the AlertDialog and sizes its
 * window, and keyboard visibility changes slide the content up or back with one shared animator.
 * Each edit strips newlines and updates a remaining-character counter and the enabled state of
 * textSecond. Closing reports false through respectCallBack and a successful send reports true,
 * and both dismiss the dialog.
 */
package app.respect2

import com.weltatix.jike.R

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.api.RespectApi
import app.dialog.DialogUtil
import app.dialog.DialogManager
import app.image2.ImageLoader
import app.limit.AppConfig
import app.rxlifecycle.bindObservableToView
import app.shape.ShapeBackgrounds
import app.theme.color
import app.theme.dipToPx
import app.toast.ToastAlert
import app.util.KeyboardUtils
import app.util.ScreenMetrics
import app.util.ViewBinder
import app.util.onKeyboardVisibilityChanged
import com.jakewharton.rxbinding4.widget.TextViewAfterTextChangeEvent
import com.jakewharton.rxbinding4.widget.afterTextChangeEvents
import com.weltatix.jike.library.data.server.meta.user.Respect
import com.weltatix.jike.library.data.server.meta.user.User
import io.reactivex.disposables.Disposable
import net.gardanex.HttpException
import transform.CircleBorderTransformation
import ui.binding.EditorBinding

class RespectDialog(
    private val context: Context,
    private val targetUser: User,
    private val canRespect: Boolean,
    private val respectCallBack: (shouldDismiss: Boolean) -> Unit,
) {
    private val binding = ViewBinder.inflate(EditorBinding::class.java, context)
    private val rootView = binding.root
    /**
     * Assigned only in show(); the close and success handlers read it, so they rely on show()
     * having run first.
     */
    private lateinit var dialog: AlertDialog

    /**
     * Shared by every keyboard change, it animates rootView.translationY from the current offset
     * to the new target.
     */
    private val animator: ValueAnimator = ValueAnimator().apply {
        addUpdateListener {
            val value = it.animatedValue as Float
            rootView.translationY = value
        }
        interpolator = AccelerateDecelerateInterpolator()
    }

    /**
     * Read from AppConfig on first use, then fixed for the life of this dialog.
     */
    private val maxLength by lazy {
        AppConfig.get().base.contentMaxLength.respect
    }

    init {
        rootView.onKeyboardVisibilityChanged {
            // Cancelling first lets the next run start from wherever the last one stopped, since
            // setFloatValues reads the current translationY.
            if (animator.isRunning) {
                animator.cancel()
            }
            // A nonzero value lifts content by half of it, less the status bar height and 20dp;
            // e.g. 800 with a 60px bar and 60px for 20dp gives -(400 - 60 - 60) = -280. Zero
            // returns to 0.
            val target = when {
                it != 0 -> -(it / 2 - ScreenMetrics.statusBarHeight - context.dipToPx(20))
                else -> 0
            }
            animator.setFloatValues(rootView.translationY, target.toFloat())
            animator.start()
        }
    }

    fun show() {
        // Views are bound before the dialog is created, so rootView is complete when passed to
        // setView.
        bindContent(binding)
        dialog = DialogManager.createBuilder(context)
            .setView(rootView)
            .setCancelable(false)
            .create()

        DialogUtil.setDialogView(dialog, rootView, context.dipToPx(10))

        // The window attributes are copied, switched to top gravity and applied back through
        // onWindowAttributesChanged.
        dialog.window?.attributes?.let {
            val lp = WindowManager.LayoutParams()
            lp.copyFrom(it)
            lp.gravity = Gravity.TOP
            dialog.onWindowAttributesChanged(lp)
        }

        (rootView.layoutParams as ViewGroup.LayoutParams).let {
            // The non-null cast above throws if rootView has no layoutParams yet.
            it.height = ScreenMetrics.heightBelowStatusBar
            rootView.layoutParams = it
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindContent(binding: EditorBinding) {
        ShapeBackgrounds.fillBuilderWithColor(R.color.white)
            .withShadowRadius(10f)
            .applyTo(binding.bottomDivider)
        ShapeBackgrounds.strokeBuilderWithColor(R.color.divider)
            .withFillColor(R.color.background)
            .withCornerRadius(4f)
            .applyTo(binding.separator)
        binding.textThird.text = "夸夸🎉，让更多人认识${targetUser.thirdPerson()}"
        binding.editText.hint = "向即友们介绍一下${targetUser.thirdPerson()}吧"

        KeyboardUtils.showKeyboardDelayed(binding.editText)

        // imageSecond closes and layer submits.
        binding.imageSecond.setOnClickListener { onCloseClick(binding, this, it) }
        binding.layer.setOnClickListener { submitRespect(binding, this, it) }
        binding.imageFirst.let {
            // The !! throws if targetUser has no avatarImage.
            ImageLoader.factory.forView(it)
                .load(targetUser.avatarImage!!.preferSmallUrl())
                .transform(CircleBorderTransformation(context, context.dipToPx(2)))
                .into(it)
        }

        binding.editText.afterTextChangeEvents().subscribe { onInputChanged(this, binding, it) }

        // Starts in the empty-text state before any input arrives.
        applyTextState(binding.textSecond, true)
    }

    private fun onInputChanged(controller: RespectDialog, binding: EditorBinding, event: TextViewAfterTextChangeEvent) {
        event.editable?.let {
            val replaced = it.toString().replace("\n", "")

            val noChanged = replaced == it.toString()
            if (!noChanged) {
                // Replacing the editable fires another after-text event; that pass finds no
                // newline and skips this branch, so it does not loop.
                it.replace(0, it.length, replaced)
            }

            // Goes negative past the limit; e.g. maxLength 100 and 105 characters give -5, shown
            // in red.
            val remain = controller.maxLength - it.length
            val textColor = if (remain < 0) R.color.app_red else R.color.text_tertiary
            binding.textFirst.apply {
                text = remain.toString()
                setTextColor(color(controller.context, textColor))
            }

            controller.applyTextState(binding.textSecond, it.length == 0)
        }
    }

    private fun onCloseClick(binding: EditorBinding, controller: RespectDialog, view: View) {
        fun dot() {
            controller.dialog.dismiss()
            controller.respectCallBack(false)
        }

        // Non-empty text asks for confirmation and closes only on the positive action; empty text
        // closes at once.
        val editable = binding.editText.text
        if (editable.isNotEmpty()) {
            val positiveText = controller.context.getString(R.string.action_confirm)
            DialogUtil.showConfirmDialog(
                controller.context, "离开后，已输入的内容将不会保存，是否确认离开？",
                positiveText
            ) {
                dot()
            }
        } else dot()
    }

    private fun submitRespect(binding: EditorBinding, controller: RespectDialog, view: View) {
        // The field accepts text beyond maxLength, so overlong text is caught here with a toast
        // and no request.
        if (binding.editText.text.length > controller.maxLength) {
            ToastAlert.showStyled(controller.context, "输入内容超出字数限制（最多${controller.maxLength}字）")
            return
        }

        // Buttons are disabled on subscribe and re-enabled in doFinally on success or failure; the
        // empty error consumer stops an error from reaching RxJava's default handler after
        // onRespectError has run.
        RespectApi.addRespect(controller.targetUser.id(), binding.editText.text.toString())
            .doOnSubscribe { disableButtons(binding, it) }
            .doOnError { e -> onRespectError(controller, e) }
            .doFinally { enableButtons(binding) }
            .bindObservableToView(controller.rootView)
            .subscribe({ onRespectSuccess(controller, it) }, { })
    }

    private fun applyTextState(view: TextView, empty: Boolean) {
        // Enabled when there is text or when canRespect is false; disabled only for empty text
        // with canRespect true.
        val add = !empty || !canRespect
        if (add) {
            view.setTextColor(color(context, R.color.high_text_content))
        } else {
            view.setTextColor(color(context, R.color.text_disable))
        }
        view.isEnabled = add
    }

    /**
     * Disables the close icon and textSecond while a request is in flight; the Disposable argument
     * is unused.
     */
    private fun disableButtons(binding: EditorBinding, time: Disposable?) {
        binding.imageSecond.isEnabled = false
        binding.textSecond.isEnabled = false
    }

    private fun onRespectError(controller: RespectDialog, e: Throwable) {
        // Only an HttpException carrying a response yields a nonzero code; anything else maps to
        // 0.
        val statusCode = when (e) {
            is HttpException -> e.response?.statusCode ?: 0
            else -> 0
        }
        // HTTP errors with a status code get no message here.
        if (statusCode == 0) {
            ToastAlert.showStyled(controller.context, "遇到一点小问题，请稍后再试")
        }
    }

    private fun enableButtons(binding: EditorBinding) {
        binding.imageSecond.isEnabled = true
        binding.textSecond.isEnabled = true
    }

    private fun onRespectSuccess(controller: RespectDialog, it: Respect) {
        controller.dialog.dismiss()
        controller.respectCallBack(true)
    }

}

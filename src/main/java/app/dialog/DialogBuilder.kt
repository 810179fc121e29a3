/*
 * Collects settings for a single-card alert dialog through chained setters, then turns them into
 * an AlertDialog in create(). The setters only record state in private fields. create() reads all
 * of that state at once: it inflates the design-spec layout, fills or hides the title, message,
 * buttons, close icon and optional top image, and attaches the view through DialogUtil. Every
 * button click first dismisses all dialogs DialogManager tracks for the context, then runs the
 * matching callback. The text setters ignore null or empty values, so an earlier non-empty value
 * survives a later blank call.
 */
package app.dialog

import android.content.Context
import android.content.DialogInterface
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.annotation.Dimension
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import app.image2.ImageLoader
import app.shape.ShapeBackgrounds
import app.theme.getDimen
import app.ui.sheet.DesignSpecDialogBinding
import app.util.ScreenMetrics
import app.util.ViewBinder
import com.weltatix.jike.library.widget.R
import transform.CornerFlags
import transform.RoundedCornersTransformation
import view.takeIfVisible

/**
 * The constructor is private, so instances come only from builder() or withDefaults() in the
 * companion object.
 */
class DialogBuilder private constructor(private val context: Context) {

    /**
     * When both a URL and a resource are set, create() uses the URL unless it is null or empty.
     */
    private var imageUrl: String? = null
    private var imageRes: Int? = null
    /**
     * The requested size only supplies the height-to-width ratio. create() overwrites both fields
     * with the final pixel size, so a second create() reuses the computed ratio.
     */
    private var imageWidth: Int = 0
    private var imageHeight: Int = 0

    /**
     * Passed to DialogUtil.setDialogView together with the horizontal margin. withDefaults sets it
     * to that same margin.
     */
    private var offsetY = 0
    private var title: String? = null
    @ColorInt
    private var titleColor: Int? = null
    @Dimension
    private var titleSize: Float? = null

    private var message: CharSequence? = null
    private var messageGravity: Int = Gravity.CENTER

    private var okText: String? = null
    private var okCallback: (() -> Unit)? = null

    private var negativeText: String? = null
    private var negativeCallback: (() -> Unit)? = null

    private var dismissCallback: (() -> Unit)? = null
    private var cancelCallback: (() -> Unit)? = null
    private var closeCallback: (() -> Unit)? = null
    /**
     * Set by showCloseButton(). It makes onClose() run negativeCallback after closeCallback.
     */
    private var closeTriggersNegative = false

    private var cancelable = true
    private var canceledOnTouchOutside = true

    private var windowGravity = Gravity.CENTER

    fun setImageUrl(url: String?): DialogBuilder {
        imageUrl = url
        return this
    }

    fun setOkCallback(okCallback: () -> Unit): DialogBuilder {
        this.okCallback = okCallback
        return this
    }

    fun setOkText(okText: String?): DialogBuilder {
        if (!okText.isNullOrEmpty()) {
            this.okText = okText
        }
        return this
    }

    fun create(): AlertDialog {
        // If imageUrl is null or empty, imageRes is used instead. If that is also unset, image is
        // null and the picture block below is skipped.
        val image = if (imageUrl.isNullOrEmpty()) imageRes else imageUrl

        val builder = DialogManager.createBuilder(context)
        dismissCallback?.let {
            builder.setOnDismissListener { dialog ->
                invokeDismiss(it, dialog)
            }
        }
        cancelCallback?.let {
            builder.setOnCancelListener { dialog ->
                invokeCancel(it, dialog)
            }
        }
        val dialog = builder.create().apply {
            setCancelable(cancelable)
            setCanceledOnTouchOutside(canceledOnTouchOutside)
        }
        val view = ViewBinder.inflate(DesignSpecDialogBinding::class.java, context)
        val hm = context.getDimen(R.dimen.jike_dialog_horizontal_margin)
        // The card spans the screen minus the margin on both sides, for example 1080 - 2 * 48 =
        // 984 px.
        val width = ScreenMetrics.screenWidth - (hm * 2)

        view.root.apply {
            ShapeBackgrounds.fillBuilderWithColor(R.color.bg_body_1)
                .withShadowRadiusDimen(R.dimen.jike_dialog_radius)
                .applyTo(this)
        }

        titleColor?.let { view.tvTitle.setTextColor(it) }
        titleSize?.let { view.tvTitle.setTextSize(it) }

        view.tvTitle.takeIfVisible { !title.isNullOrEmpty() }?.apply {
            text = title
        }

        view.tvDescription.takeIfVisible { !message.isNullOrEmpty() }?.apply {
            text = message
            gravity = messageGravity
            movementMethod = LinkMovementMethod.getInstance()
        }

        ShapeBackgrounds.fillBuilderWithColor(R.color.bg_jikeYellow)
            .withMaxShadowRadius()
            .applyTo(view.tvOkButton)

        // Without a non-empty okText, the button keeps whatever text the layout gives it.
        if (!okText.isNullOrEmpty()) {
            view.tvOkButton.text = okText
        }
        // The OK button is not gated by any predicate, so its click handler is attached on every
        // create().
        view.tvOkButton.setOnClickListener(this::handleOkClick)

        view.tvCancelButton.takeIfVisible { !negativeText.isNullOrEmpty() }?.apply {
            text = negativeText
            setOnClickListener(this@DialogBuilder::handleNegativeClick)
        }
        // The predicate checks closeCallback only; closeTriggersNegative plays no part in whether
        // the icon is handled here.
        view.ivClose.takeIfVisible { closeCallback != null }?.apply {
            setOnClickListener(this@DialogBuilder::handleCloseClick)
        }

        // With width 984 and no size set, scale is 0.38 and the height is (984 * 0.38).toInt() =
        // 373. With setImageSize(600, 300), scale is 0.5 and the height is 492.
        image?.let {
            // height / width of the picture; falls back to a fixed ratio when no size was given
            val scale =
                if (imageWidth <= 0 || imageHeight <= 0) 0.38f
                else imageHeight.toFloat() / imageWidth
            imageWidth = width
            imageHeight = (width * scale).toInt()

            view.rivPic.layoutParams.run {
                this.width = imageWidth
                this.height = imageHeight
            }
            view.rivPic.requestLayout()

            loadImage(view.rivPic, it)
        }

        // The view is attached only after every child is configured. The window gravity is set
        // afterwards, on the window this call prepares.
        DialogUtil.setDialogView(dialog, view.root, hm, offsetY)
        dialog.window?.setGravity(windowGravity)

        return dialog
    }

    private fun invokeDismiss(callback: () -> Unit, di: DialogInterface) {
        callback.invoke()
    }

    private fun invokeCancel(callback: () -> Unit, di: DialogInterface) {
        callback.invoke()
    }

    private fun handleOkClick(view: View) {
        onOk()
    }

    private fun handleNegativeClick(view: View) {
        onNegative()
    }

    private fun handleCloseClick(view: View) {
        onClose()
    }

    /**
     * Dismissal runs before the callback, so a callback that opens a new dialog for the same
     * context is not caught by this dismissAll.
     */
    private fun onOk() {
        DialogManager.dismissAll(context)
        okCallback?.invoke()
    }

    private fun onNegative() {
        DialogManager.dismissAll(context)
        negativeCallback?.invoke()
    }

    /**
     * closeCallback always runs first. negativeCallback follows only when showCloseButton() was
     * called.
     */
    private fun onClose() {
        DialogManager.dismissAll(context)
        closeCallback?.invoke()
        if (closeTriggersNegative) {
            negativeCallback?.invoke()
        }
    }

    /**
     * Loads either a URL string or a resource id, both passed as Any. The top corners are rounded
     * to the dialog radius so the image matches the card's rounded top, and a placeholder is shown
     * until loading finishes.
     */
    private fun loadImage(view: ImageView, image: Any) {
        ImageLoader.factory.forContext(context)
            .load(image)
            .transform(
                RoundedCornersTransformation(
                    view.context,
                    context.getDimen(R.dimen.jike_dialog_radius).toFloat(),
                    CornerFlags.TOP
                )
            )
            .placeholder(R.drawable.round_rect_top_radius_16_img_placeholder)
            .into(view)
    }

    fun setTitle(@StringRes titleRes: Int) = apply { title(context.getString(titleRes)) }
    fun setTitle(title: String?) = apply { title(title) }
    /**
     * Null or empty titles are ignored, which leaves tvTitle hidden unless an earlier call stored
     * a non-empty title.
     */
    private fun title(title: String?) {
        if (!title.isNullOrEmpty()) {
            this.title = title
        }
    }

    fun setTitleStyle(@ColorInt color: Int, @Dimension size: Float) = apply {
        titleColor = color
        titleSize = size
    }

    fun setOffsetY(offsetY: Int) = apply {
        this.offsetY = offsetY
    }

    fun setCancelCallback(cancelCallback: () -> Unit): DialogBuilder {
        this.cancelCallback = cancelCallback
        return this
    }

    fun setCanceledOnTouchOutside(canceledOnTouchOutside: Boolean): DialogBuilder {
        this.canceledOnTouchOutside = canceledOnTouchOutside
        return this
    }

    fun setCloseCallback(closeCallback: () -> Unit): DialogBuilder {
        this.closeCallback = closeCallback
        return this
    }

    /**
     * Only sets closeTriggersNegative. Whether the close icon is handled depends on
     * setCloseCallback.
     */
    fun showCloseButton(): DialogBuilder {
        this.closeTriggersNegative = true
        return this
    }

    fun setMessage(@StringRes messageRes: Int) = apply { message(context.getString(messageRes)) }
    fun setMessage(message: CharSequence?) = apply { message(message) }
    private fun message(message: CharSequence?) {
        if (!message.isNullOrEmpty()) {
            this.message = message
        }
    }

    fun setMessageGravity(messageGravity: Int) = apply {
        this.messageGravity = messageGravity
    }

    fun setDismissCallback(dismissCallback: () -> Unit): DialogBuilder {
        this.dismissCallback = dismissCallback
        return this
    }

    fun setWindowGravity(windowGravity: Int) = apply {
        this.windowGravity = windowGravity
    }

    fun setNegativeCallback(negativeCallback: () -> Unit): DialogBuilder {
        this.negativeCallback = negativeCallback
        return this
    }

    fun setNegativeText(negativeText: String?): DialogBuilder {
        if (!negativeText.isNullOrEmpty()) {
            this.negativeText = negativeText
        }
        return this
    }

    /**
     * Delegates to the String overload, so a resource that resolves to an empty string is ignored.
     */
    fun setNegativeText(@StringRes negativeTextRes: Int) =
        apply { setNegativeText(context.getString(negativeTextRes)) }


    fun setImageRes(imageRes: Int) = apply {
        this.imageRes = imageRes
    }

    fun setImageSize(width: Int, height: Int) = apply {
        this.imageWidth = width
        this.imageHeight = height
    }

    companion object {
        fun builder(context: Context) = DialogBuilder(context)
        /**
         * Preset used for bottom sheets: the window sits at the bottom, it is raised by the
         * horizontal margin, and the title is drawn in tint_secondary at size 14.
         */
        fun withDefaults(context: Context) = builder(context)
            .setWindowGravity(Gravity.BOTTOM)
            .setOffsetY(context.getDimen(R.dimen.jike_dialog_horizontal_margin))
            .setTitleStyle(context.getColor(R.color.tint_secondary), 14f)
    }
}

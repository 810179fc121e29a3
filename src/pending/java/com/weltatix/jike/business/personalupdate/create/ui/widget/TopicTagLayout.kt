/*
 * Shows a topic's content as a single-line, end-ellipsized tag with a topic icon tinted to match
 * the text. XML attributes pick the background, text color and icon padding. textColor holds a
 * color resource id that applyTextColor resolves, and refreshColors re-runs it so text and icon
 * follow color refreshes. Each emission from b.c(this) passes the current topic to clickCallback.
 * Window focus changes are relayed to one optional callback.
 */
package com.weltatix.jike.business.personalupdate.create.ui.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import com.b.a.b.b
import com.weltatix.jike.R
import com.weltatix.jike.core.da.view.DrawableDaTextView
import com.weltatix.jike.library.data.server.meta.topic.Topic
import com.weltatix.jike.ktx.common.color
import com.weltatix.jike.ktx.common.dimen
import com.weltatix.jike.ktx.common.setDrawables
import com.weltatix.jike.ktx.common.withAttrs
import com.weltatix.jike.library.widget.gradual.GradualLinearLayout
import com.weltatix.jike.view.widget.TopicDrawables
import com.weltatix.jike.widget.view.ViewStyler
import org.jetbrains.anko.dip

class TopicTagLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : GradualLinearLayout(context, attrs, defStyle) {

    private val textView: DrawableDaTextView

    var topic: Topic? = null
        private set
    /**
     * Defaults to 16dp; the styleable dimension at index 2 overrides it in init.
     */
    private var drawablePadding = this.context.dip(16)
    /**
     * 可为null
     */
    var textColor: Int? = null

    init {
        textView = DrawableDaTextView(context).apply {
            setSingleLine()
            ellipsize = TextUtils.TruncateAt.END
        }
        setMaskView(textView)
        addView(textView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.dimen(R.dimen.text_12))

        withAttrs(attrs, R.styleable.TopicTagLayout) {
            // The pill styling applies only when the boolean attribute at index 1 is false, which
            // is its default.
            if (!getBoolean(1, false)) {
                ViewStyler.fill(getResourceId(0, R.color.jike_placeholder_gray))
                    .cornerRadius(100F)
                    .applyTo(this@TopicTagLayout)

                val hPadding = context.dip(10F)
                val vPadding = context.dip(5F)
                // The left padding is half the horizontal value: 10dp gives 5dp on the left and
                // 10dp on the right.
                textView.setPadding(hPadding / 2, vPadding, hPadding, vPadding)

                cornerRadiusPx = context.dip(100F).toFloat()
            }
            textColor = getResourceId(3, R.color.jike_blue)
            drawablePadding = getDimensionPixelSize(2, context.dip(16))
            // Runs after both textColor and drawablePadding are read, since applyTextColor uses
            // both.
            applyTextColor()
        }

        // Emissions that arrive before setData are ignored, because topic is still null.
        b.c(this)
            .subscribe { topic?.let { clickCallback?.invoke(it) } }
    }


    fun setData(topic: Topic) {
        // Only the text changes here; the color and icon keep whatever applyTextColor last set.
        this.topic = topic
        textView.text = topic.content
    }

    var clickCallback: ((Topic) -> Unit)? = null

    private fun applyTextColor() {
        // A null textColor leaves the current text color and drawables unchanged.
        val color = textColor ?: return
        val fgColor = context.color(color)
        textView.setTextColor(fgColor)
        // The icon uses the same resolved color as the text and is placed with drawablePadding and
        // 5dp.
        textView.setDrawables(TopicDrawables.topicIcon(fgColor), drawablePadding, context.dip(5))
    }

    private var windowFocusCallback: ((Boolean) -> Unit)? = null
    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        windowFocusCallback?.invoke(hasWindowFocus)
    }

    /**
     * Only one listener is kept; a new call replaces the previous one.
     */
    fun setOnWindowFocusChangeListener(onWindowFocusChangeListener: (Boolean) -> Unit) {
        windowFocusCallback = onWindowFocusChangeListener
    }

    override fun refreshColors() {
        super.refreshColors()
        // Runs after the parent refresh so the text and icon tint match the current theme.
        applyTextColor()
    }

}

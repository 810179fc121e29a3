/*
 * Shows a titled share panel that splits options into two horizontal rows of ShareOptionView
 * items: checked options go in the primary row and the rest go in the secondary row. Clicks from
 * every item go through one stored callback, which can be set before or after bindOptions. A
 * force-dark attribute read at construction picks dark colors for the title and for all items.
 */
package com.weltatix.jike.business.share.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.annotation.AttrRes
import androidx.core.view.isVisible
import com.weltatix.jike.business.share.R
import databinding.ShareOptionsPanelBinding
import app.share5.ShareOption
import app.theme.dipToPx
import app.theme.getColor
import app.theme.useViewAttrs
import app.util.ViewBinder

class ShareOptionsPanel @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, @AttrRes defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {
    private val binding = ViewBinder.inflate(ShareOptionsPanelBinding::class.java, context, this, true)
    private var forceDark = false

    private var onOptionClick: (ShareOption) -> Unit = {}

    init {
        useViewAttrs(attrs, R.styleable.ShareOptionsPanel) {
            forceDark = it.getBoolean(R.styleable.ShareOptionsPanel_share_panel_force_dark, false)
        }
        if (isInEditMode)
            // In the layout editor, six sample options are shown with the first four checked, so
            // both rows are visible.
            bindOptions("分享到", List(6) { PreviewOption(it, it < 4) })
        // The title color is set only once here, so forceDark takes effect only through the XML
        // attribute.
        binding.tvTitle.setTextColor(getColor(context, if (forceDark) R.color.solid_gray_1 else R.color.tint_primary))
    }

    private fun addOptions(root: LinearLayout, options: List<ShareOption>, onClick: (ShareOption) -> Unit) {
        root.removeAllViews()
        // An empty list hides its row entirely instead of leaving a blank gap.
        root.isVisible = options.isNotEmpty()
        options.forEachIndexed { i, v ->
            val item = ShareOptionView(context)
                    .apply {
                        bind(v.title, v.icon, v.isChecked, forceDark)
                        setOnClickListener { onClick(v) }
                    }
            root.addView(item, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                // Every item after the first gets an 8dp start margin, so spacing appears only
                // between items.
                if (i != 0) marginStart = dipToPx(context, 8)
            })
        }
    }

    fun setOnOptionClickListener(action: (ShareOption) -> Unit) {
        onOptionClick = action
    }

    fun bindOptions(title: String, options: List<ShareOption>) {
        binding.tvTitle.text = title
        // 主要的分享渠道展示出来
        val primaryOptions = options.filter { it.isChecked }
        // 次要的分享渠道展示出来
        val secondaryOptions = options.filter { !it.isChecked }
        // These lambdas read onOptionClick at click time, so a listener set after binding still
        // receives the clicks.
        addOptions(binding.layPrimary, primaryOptions) { onOptionClick(it) }
        addOptions(binding.laySecondary, secondaryOptions) { onOptionClick(it) }
    }

    private class PreviewOption(index: Int, override val isChecked: Boolean) : ShareOption {
        override val title = "预览$index"

        override val icon = if (isChecked)
            R.drawable.ic_basic_withcolor_socialmedia_wechat
        else
            R.drawable.ic_basic_repost_t
    }
}

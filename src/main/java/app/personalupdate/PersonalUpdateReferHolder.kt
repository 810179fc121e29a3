/*
 * Builds the reference section of a friend-feed item below the author row. On each bind it clears
 * the refer container, adds referCount child views from the subclass with one-pixel dividers
 * between them, and appends a clickable centered label when referText is non-null. Subclasses
 * supply the count, the views, the label text and the label's click action. The container's white,
 * shadowed background is set once when the holder is created, not on each bind.
 */
package app.personalupdate

import com.weltatix.jike.R

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import app.collections.FeedHost
import app.theme.dipToPx
import app.theme.resolveColor
import app.theme.getDimen
import com.jakewharton.rxbinding3.view.clicks
import com.weltatix.jike.library.data.server.meta.type.personalupdate.PersonalUpdate
import com.weltatix.jike.library.widget.gradual.GradualLinearLayout
import app.shape.ShapeBackgrounds

/**
 * 朋友信息流-需要引用其他内容的类型基类
 * */
abstract class PersonalUpdateReferHolder<T : PersonalUpdate>(item: View, host: FeedHost<*>) : PersonalUpdateViewHolder<T>(item, host) {

    /**
     * A width of -1 is MATCH_PARENT, so the divider spans the full container width, and its height
     * comes from the one_pixel dimension.
     */
    private fun createDivider(): View {
        val divider = View(itemContext).apply {
            setBackgroundResource(R.color.daynight_gray_100s)
            val height = context.getDimen(R.dimen.one_pixel)
            layoutParams = ViewGroup.LayoutParams(-1, height)
        }
        return divider
    }

    protected abstract val referCount: Int
    protected abstract fun createReferView(parent: ViewGroup, item: T, position: Int): View

    protected abstract val onReferClick: () -> Unit

    /**
     * Wraps the text in a vertical, centered layout with 12dp top and bottom padding, so the whole
     * row is the tap target and not just the text.
     */
    private fun createReferLabel(converted: String): View {
        val label = AppCompatTextView(itemContext).apply {
            text = converted
            setTextColor(context.resolveColor(R.color.daynight_gray_700s))
            textSize = 14f
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }

        return GradualLinearLayout(itemContext).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setPadding(paddingLeft, context.dipToPx(12), paddingRight, context.dipToPx(12))
            // onReferClick is read when the tap happens, so the subclass's value at that moment is
            // used; a new label, and so a new subscription, is created on every bind.
            clicks().subscribe {
                onReferClick.invoke()
            }
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            addView(label)
        }
    }

    protected abstract val referText: String?

    private fun renderRefers(item: T) {
        // Dividers go only between refer views, so N views get N-1 dividers, and a count of 0 adds
        // nothing.
        for (i in 0 until referCount) {
            if (i > 0) {
                binding.layRefer.addView(createDivider())
            }
            val view = createReferView(binding.layRefer, item, i)
            binding.layRefer.addView(view)
        }
    }

    /**
     * Final so subclasses shape the refer area only through the abstract hooks; the base holder
     * calls it after the author row is rendered.
     */
    final override fun bindItem(item: T) {
        // Holders are reused, so clearing first stops views from the previously bound item from
        // piling up.
        binding.layRefer.removeAllViews()
        renderRefers(item)
        val s = referText
        // The label always gets a divider above it, even when no refer views were added before it.
        if (s != null) {
            binding.layRefer.addView(createDivider())
            binding.layRefer.addView(createReferLabel(s))
        }
    }

    override fun onCreated() {
        super.onCreated()

        ShapeBackgrounds.fillBuilderWithColor(R.color.white).withShadowRadius(2f).applyTo(binding.layRefer)
    }

}

/*
 * Shows a vertical list of text options in a dialog and reports the tapped position. The items
 * come from a string array. build() creates one inflated TextView per item, keeps them in
 * textViews and shows the container. The setItem methods and showQrCodeResult reach the views only
 * after build(); before it their lookups find nothing and do nothing.
 */
package app.dialog5

import com.weltatix.jike.R
import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ArrayRes
import app.dialog.DialogManager
import app.dialog.DialogUtil
import app.shape.ShapeBackgrounds
import app.share3.ShareContent
import app.theme.color
import app.theme.dipToPx
import app.theme.getDimen
import app.util.ViewUtils
import collections.replace
import scan2.isWeixinLink
import com.jakewharton.rxbinding3.view.clicks

class OptionListBuilder(private val context: Context) {
    private val items = ArrayList<String>()
    private val textViews = ArrayList<TextView>()
    private var itemClickListener: ((Int) -> Unit)? = null

    fun addItems(@ArrayRes arrayId: Int): OptionListBuilder {
        items.replace(context.resources.getStringArray(arrayId).toList())
        return this
    }

    fun showQrCodeResult(qrCodeStr: String, option: ShareContent) {
        option.title = qrCodeStr
        if (qrCodeStr.isWeixinLink()) {
            // Targets the second-to-last item: with four items lastItemIndex is 3, so index 2 gets
            // the text and is made visible.
            setItemText(lastItemIndex - 1, "发到微信去识别二维码")
        }
        setItemVisible(lastItemIndex - 1, true)
    }

    /**
     * This is -1 when items is empty.
     */
    val lastItemIndex: Int
        get() = items.lastIndex

    fun setItemText(index: Int, text: String) {
        textViews.getOrNull(index)?.text = text
    }

    fun setItemVisible(index: Int, visible: Boolean) {
        textViews.getOrNull(index)?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setOnItemClickListener(itemClickListener: ((Int) -> Unit)) {
        this.itemClickListener = itemClickListener
    }

    fun build(): OptionListBuilder {
        val container = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            val padding = context.dipToPx(5)
            setPadding(0, padding, 0, context.dipToPx(5))
        }
        ShapeBackgrounds.fillBuilderWithColor(R.color.white).applyTo(container)

        items.forEach {
            val textView = createTextView(it, container)
            container.addView(textView)
            textViews.add(textView)
            // Each click passes the item string, which onItemClick maps back to its position.
            textView.clicks().subscribe { _ -> onItemClick(it) }
        }

        // Show dialog
        val maxWidth = context.getDimen(R.dimen.max_option_list_dialog_width)
        // The dialog width is capped by the max_option_list_dialog_width dimension.
        DialogUtil.showViewDialog(context, container, maxWidth)
        return this
    }

    private fun createTextView(text: String, parent: LinearLayout): TextView {
        val textView = ViewUtils.inflateView(context, R.layout.v_option_list_item, parent) as TextView
        textView.setTextColor(textView.context.color(R.color.text_dark))
        textView.text = text
        return textView
    }

    private fun onItemClick(item: String) {
        DialogManager.dismissAll(context)
        // Dismisses first and then reports indexOf(item); with duplicate strings, every copy
        // reports the position of the first one.
        itemClickListener?.invoke(items.indexOf(item))
    }
}

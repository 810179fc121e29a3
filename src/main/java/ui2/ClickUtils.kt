/*
 * Small UI helpers. applyClickListener builds one listener and sets it on every given view, so all
 * of those views run the same callback.
 */
package ui2

import android.view.View
import com.weltatix.jike.util.TextFormatter

object ClickUtils {

    fun applyClickListener(views: Array<View>, onClickListener: () -> Unit) {
        val listener = View.OnClickListener { onClickListener() }
        for (view in views) {
            view.setOnClickListener(listener)
        }
    }

    //格式化数量，非正数返回空字符串
    fun formatCount(count: Int): String {
        return if (count <= 0) {
            ""
        } else {
            TextFormatter.formatCount(count, false)
        }
    }
}

/*
 * Builds a PopupTip for a context, using a fixed default style resource unless a caller passes
 * one.
 */
package app.devtools

import android.content.Context
import com.weltatix.jike.view.widget.popuptip.PopupTip

object PopupTipFactory {
    fun create(context: Context, styleRes: Int = 2131952003): PopupTip {
        return PopupTip(context, styleRes)
    }
}

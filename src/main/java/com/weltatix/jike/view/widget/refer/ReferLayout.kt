package com.weltatix.jike.view.widget.refer

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.weltatix.jike.library.data.server.meta.type.message.UgcMessage
import io.reactivex.Completable

/**
 * Base of the views that quote another message inside a card. [clickable] false shows the quote
 * without opening it on tap.
 */
abstract class ReferLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    @JvmField
    protected var clickable: Boolean = true

    /** Shows [message] (or the deleted state); completes once its pictures have loaded. */
    abstract fun bind(message: UgcMessage?, canDelete: Boolean): Completable

    /** [action] runs when the quote is opened by a tap. */
    abstract fun setClickAction(action: () -> Any?)
}

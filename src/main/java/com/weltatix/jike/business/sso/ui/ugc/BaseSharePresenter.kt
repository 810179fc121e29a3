package com.weltatix.jike.business.sso.ui.ugc

import android.widget.ImageView
import android.widget.TextView
import butterknife.ButterKnife
import com.weltatix.jike.data.neo.server.meta.type.message.UgcMessage
import com.weltatix.jike.glide.request.GlideApp
import com.weltatix.jike.library.mod_scaffold.ui.activity.RgGenericActivity

/**
 * One block of the question and answer share card: its views are bound from the card screen, and
 * [bindMessage] fills them from the shared message.
 */
abstract class BaseSharePresenter(protected val activity: RgGenericActivity<*>) {

    init {
        ButterKnife.bind(this, activity)
    }

    abstract fun bindMessage(ugcMessage: UgcMessage)

    /** Clears what an earlier message left in this block's pictures and texts before the views are filled again. */
    protected fun reuseOrClearContent() {
        for (field in javaClass.declaredFields) {
            field.isAccessible = true
            when (val view = field.get(this)) {
                is ImageView -> GlideApp.with(activity).clear(view)
                is TextView -> view.text = null
            }
        }
    }
}

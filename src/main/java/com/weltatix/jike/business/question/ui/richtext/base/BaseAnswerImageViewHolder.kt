/*
 * Base holder for answer image rows: it sets the picture's width limit to the screen width less
 * 30dp and sends picture clicks, with the bound item, to onPicClick, which subclasses override.
 */
package com.weltatix.jike.business.question.ui.richtext.base

import android.view.View
import android.widget.ImageView
import butterknife.BindView
import com.jakewharton.rxbinding2.view.RxView
import com.weltatix.jike.core.util.ScreenUtil
import org.jetbrains.anko.dip

open class BaseAnswerImageViewHolder<T>(itemView: View) : BaseAnswerViewHolder<T>(itemView) {
    @BindView
    lateinit var ivPic: ImageView
    protected var imageMaxWidth: Int = 0
        private set

    init {
        imageMaxWidth = ScreenUtil.screenWidth() - itemView.context.dip(30)
        RxView.clicks(ivPic)
                .doOnNext { boundItem()?.apply(::onPicClick) }
                .subscribe()
    }

    protected fun adjustImageHeight(width: Int, height: Int) {
//        保持原比例
        ivPic.layoutParams.height = (imageMaxWidth / width.toFloat() * height).toInt()
        ivPic.requestLayout()
    }

    protected open fun onPicClick(item: T) {
    }
}

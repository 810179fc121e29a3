/*
 * Binds a FindUserTitle list row by putting the item's title text into tv_find_user_title on every
 * update. It does no sizing, click handling or other styling. The old item is ignored, so each
 * bind fully replaces the text shown.
 */
package com.weltatix.jike.bu.finduser.ui

import android.view.View
import android.widget.TextView
import butterknife.BindView
import com.weltatix.jike.R
import com.weltatix.jike.bu.finduser.domain.FindUserTitle
import com.weltatix.jike.common.list.holder.BaseViewHolder
import com.weltatix.jike.core.scaffold.recyclerview.RecyclerHost

class FindUserTitleViewHolder(itemView: View, host: RecyclerHost<*>) : BaseViewHolder<FindUserTitle>(itemView, host) {

    @BindView(R.id.tv_find_user_title)
    lateinit var tvFindUserTitle: TextView

    override fun updateView(oldItem: FindUserTitle?, newItem: FindUserTitle, position: Int) {
        tvFindUserTitle.text = newItem.title
    }
}

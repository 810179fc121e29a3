/*
 * Row holder for a section title in the find-user list; each bind copies FindUserTitle.title into
 * the text view.
 */
package com.weltatix.jike.business.finduser.ui

import android.view.View
import android.widget.TextView

import butterknife.BindView

import com.weltatix.jike.R
import com.weltatix.jike.business.core.viewholder.BaseViewHolder
import com.weltatix.jike.business.finduser.domain.FindUserTitle
import com.weltatix.jike.core.scaffold.recyclerview.RecyclerHost

class FindUserTitleViewHolder(itemView: View, host: RecyclerHost<*>) : BaseViewHolder<FindUserTitle>(itemView, host) {

    @BindView(R.id.tv_find_user_title)
    lateinit var tvFindUserTitle: TextView

    /**
     * previous and i are not used; the text depends only on the current item.
     */
    override fun bindView(previous: FindUserTitle?, item: FindUserTitle, i: Int) {
        tvFindUserTitle.text = item.title
    }
}

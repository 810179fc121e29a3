/*
 * Shows a user row for picking someone to mention in a group chat. Tapping a row returns the bound
 * user to the calling activity as its result under the "data" extra, then finishes that activity.
 * bindView fills the row with the fixed GroupChatMention.user entry rather than a list item, shows
 * an at-sign icon and adds vertical margins.
 */
package com.weltatix.jike.business.search.ui.startpage.mention

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import butterknife.BindView
import com.jakewharton.rxbinding2.view.clicks
import com.weltatix.jike.R
import com.weltatix.jike.business.user.ui.AbsUserViewHolder2
import com.weltatix.jike.core.scaffold.recyclerview.RecyclerHost
import com.weltatix.jike.core.util.ActivityUtil
import com.weltatix.jike.library.data.server.meta.user.User
import org.jetbrains.anko.dip

/**
 * 群聊用户圈人
 */
class GroupChatUserMentionViewHolder(view: View, host: RecyclerHost<*>) : AbsUserViewHolder2(view, host) {

    @BindView(R.id.divider)
    lateinit var divider: View

    override fun initViews() {
        super.initViews()
        // The user is read from item when the tap happens, so the row returns whichever user is
        // bound at that moment; a tap while no item is bound does nothing.
        itemView.clicks().subscribe {
                val user = item
                if (user != null) {
                    ActivityUtil.findActivity(context()).apply {
                        setResult(Activity.RESULT_OK, Intent().putExtra("data", user))
                        finish()
                    }
                }
        }
    }

    fun bindView() {
        // bindView calls initViews itself, so this row's taps are handled the same way as list
        // rows.
        initViews()
        bindUser(GroupChatMention.user)
        tvUsername.text = GroupChatMention.user.screenName()
        ivAvatar.setImageResource(R.drawable.ic_chat_at)
        // The cast assumes the parent supplies MarginLayoutParams and throws otherwise; dip(8)
        // turns 8dp into pixels for this screen's density.
        val param = itemView.layoutParams as ViewGroup.MarginLayoutParams
        param.bottomMargin = context().dip(8)
        param.topMargin = context().dip(8)
        itemView.layoutParams = param
    }

    override fun bindItem(user: User?, item: User, position: Int) {
        super.bindItem(user, item, position)
        // Only the row at position 0 hides its divider; every later row shows one.
        divider.visibility = if (position == 0) View.GONE else View.VISIBLE
    }

    override fun isLongClickable(): Boolean {
        return false
    }
}

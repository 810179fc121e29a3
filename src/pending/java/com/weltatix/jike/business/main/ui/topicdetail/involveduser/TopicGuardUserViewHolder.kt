/*
 * Binds one user row in a topic's guard list. After the base class binds the user, it shows a
 * follow control only when that user isn't the current account, and sets the card's top margin
 * from the item just before it. onBindView routes the follow control's followedAction to a click
 * on the whole row. The margin step reads host.dataList() at i - 1, so index i must match the
 * host's list.
 */
package com.weltatix.jike.business.main.ui.topicdetail.involveduser

import android.view.View
import android.view.ViewGroup
import butterknife.BindView
import com.b.a.b.b_2
import com.weltatix.jike.business.user.ui.AbsUserViewHolder2
import com.weltatix.jike.core.scaffold.recyclerview.RecyclerHost
import com.weltatix.jike.library.data.server.meta.section.SectionHeader
import com.weltatix.jike.library.data.server.meta.type.TypeNeo
import com.weltatix.jike.library.data.server.meta.user.User
import com.weltatix.jike.global.AccountManager
import com.weltatix.jike.ui.presenter.FollowPresenter
import org.jetbrains.anko.dip
import view.takeIfVisible

class TopicGuardUserViewHolder(itemView: View, host: RecyclerHost<*>) : AbsUserViewHolder2(itemView, host) {

    @BindView
    lateinit var btnInvolvedFollow: InvolvedUserFollowView

    @BindView
    lateinit var layCard: ViewGroup
    @BindView
    lateinit var layGradual: ViewGroup

    override fun onBindView() {
        super.onBindView()
        // 触发点击事件
        btnInvolvedFollow.followedAction = { itemView.performClick() }
        b_2.c(layGradual).e { itemView.performClick() }
    }

    override fun bindItem(user: User?, item: User, i: Int) {
        super.bindItem(user, item, i)
        // 关注
		btnInvolvedFollow.takeIfVisible {
			!AccountManager.instance().isSelf(item)
		}?.apply {
			// A new FollowPresenter is built on every bind, and only when takeIfVisible gives a
			// non-null view for a user other than the current account.
			FollowPresenter(this, item, false).bind(false)
		}

        // The first row has no previous item, so it gets the gap between two cards.
        // 上一条是 header 时，需要拉开距离
        val previous = if (i <= 0) null else host.dataList()[i - 1] as TypeNeo
		// Both branches write topMargin, so a reused holder never keeps the margin from its last
		// row. For example, row 0 has a null previous item and gets 3dp, while row 1 after a
		// SectionHeader gets 15dp.
		layCard.layoutParams = (layCard.layoutParams as ViewGroup.MarginLayoutParams).apply {
			topMargin = context().dip(if (previous is SectionHeader) 15f else 3f)
		}
    }
}

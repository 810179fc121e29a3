/*
 * Binds an admin or named-creator card on top of the inherited user binding. It shows a follow
 * button for anyone but the signed-in user and spaces the card by the item before it.
 */
package com.weltatix.jike.bu.main.ui.topicdetail.involved

import android.view.View
import android.view.ViewGroup
import butterknife.BindView
import com.weltatix.jike.bu.user.ui.UserViewHolder
import com.weltatix.jike.common.CardBinder
import com.weltatix.jike.core.scaffold.recyclerview.ViewHolderHost
import com.weltatix.jike.library.data.server.meta.section.SectionHeader
import com.weltatix.jike.library.data.server.meta.user.User
import com.weltatix.jike.global.AccountManager
import com.weltatix.jike.ui.presenter.FollowButtonPresenter
import g.d.a.c.a
import io.belvinor.android.sdk.ktx.dimen.dpFloat
import io.belvinor.android.sdk.ktx.view.visibleIf

class TopicMemberAdminViewHolder(itemView: View, host: ViewHolderHost<*>) : UserViewHolder(itemView, host) {
    @BindView
    lateinit var btnInvolvedFollow: InvolvedUserFollowView
    @BindView
    lateinit var layCard: ViewGroup
    @BindView
    lateinit var layGradual: ViewGroup

    /**
     * Read on the first bindData before any margin changes, so recycled holders restore the
     * layout's own margin rather than one left by an earlier bind.
     */
    private val defaultTopMargin by lazy {
        (layCard.layoutParams as ViewGroup.MarginLayoutParams).topMargin
    }

    override fun bindData(userParam: User?, newItem: User, dataPosition: Int) {
        super.bindData(userParam, newItem, dataPosition)
        // The presenter is created only when visibleIf yields the button, so the user's own card
        // gets no follow binding.
        btnInvolvedFollow.visibleIf { !AccountManager.instance().isSelf(newItem) }?.let {
            FollowButtonPresenter(it, newItem, false).bind(false)
        }
        val params = layCard.layoutParams as ViewGroup.MarginLayoutParams
        val firstRowMargin = defaultTopMargin
        // Position 0 has no previous item, and this check also stops dataPosition - 1 from
        // indexing at -1.
        if (dataPosition <= 0) {
            params.topMargin = firstRowMargin
            layCard.layoutParams = params
            return
        }
        val data = host.dataList()[dataPosition - 1]
        // Example: a card at position 3 following a SectionHeader at 2 gets 15dp; after another
        // card it gets 3dp.
        params.topMargin = if (data is SectionHeader) {
            context().dpFloat(15f).toInt()
        } else {
            context().dpFloat(3f).toInt()
        }
        layCard.layoutParams = params
    }

    override fun initViews() {
        super.initViews()
        btnInvolvedFollow.followedAction = {
            itemView.performClick()
        }
        a.b(layGradual).c {
            itemView.performClick()
        }
    }

    override fun openUserProfile(item: User) {
        CardBinder.onUserClick(item)
    }
}

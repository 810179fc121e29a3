/*
 * Binds a user row in the topic members list on top of UserViewHolder, adding an activity summary
 * line and a follow button. onBind sets the bio's line limits before the base bind runs and
 * flattens the bio's newlines after it. Both steps therefore act around whatever the base bind
 * does to tvBio.
 */
package com.weltatix.jike.bu.main.ui.topicdetail.involved

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import butterknife.BindView
import com.weltatix.jike.R
import com.weltatix.jike.bu.user.ui.UserViewHolder
import com.weltatix.jike.card.CardBinder
import com.weltatix.jike.core.scaffold.recyclerview.RecyclerHost
import com.weltatix.jike.library.data.server.meta.user.User
import com.weltatix.jike.global.AccountManager
import com.weltatix.jike.ui.presenter.FollowButtonPresenter
import com.weltatix.jike.library.widget.gradual.GradualLinearLayout
import io.belvinor.android.sdk.ktx.view.showIf

class TopicMemberViewHolder(itemView: View, viewHolderHost: RecyclerHost<*>) : UserViewHolder(itemView, viewHolderHost) {

    override fun getSpace(viewType: Int): Int {
        return 0
    }

    override fun onInit() {
        super.onInit()
        // Following forwards to a click on the whole row, so it triggers the same handling as
        // tapping the item.
        btnInvolvedFollow.setFollowedAction { itemView.performClick() }

        layInvolvedUser.enableGradual()
    }

    override fun onBind(previous: User?, newItem: User, position: Int) {
        updateBio(newItem)
        super.onBind(previous, newItem, position)
        tvAchievement.showIf { !TextUtils.isEmpty(newItem.topicActivitySummary) }
        tvAchievement.text = newItem.topicActivitySummary

        // Each bind attaches a new presenter for other users, while the account's own row hides
        // the button entirely with GONE.
        if (!AccountManager.instance().isSelf(newItem)) {
            btnInvolvedFollow.visibility = View.VISIBLE
            FollowButtonPresenter(btnInvolvedFollow, newItem, false).bind(false)
        } else {
            btnInvolvedFollow.visibility = View.GONE
        }

        // 缩减空行
        tvBio?.let {
            val text = it.text.toString()
            it.text = text.replace("\n", " ")
        }
    }

    private fun updateBio(user: User) {
        tvBio?.let {
            // Without a summary the bio gets a single line; with one it may wrap to at most two
            // lines.
            if (TextUtils.isEmpty(user.topicActivitySummary)) {
                it.setSingleLine()
            } else {
                it.setSingleLine(false)
                it.maxLines = 2
            }
        }
    }

    @BindView(R.id.lay_involved_user)
    lateinit var layInvolvedUser: GradualLinearLayout
    @BindView(R.id.tv_achievement)
    lateinit var tvAchievement: TextView
    @BindView(R.id.btn_involved_follow)
    lateinit var btnInvolvedFollow: InvolvedUserFollowView

    override fun bindCard(item: User) {
        CardBinder.bind(item)
    }
}

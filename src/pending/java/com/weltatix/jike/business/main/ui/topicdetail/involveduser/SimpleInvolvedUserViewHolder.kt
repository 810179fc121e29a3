/*
 * Binds a User row in the topic's involved-user list on top of AbsUserViewHolder2. The base class
 * binds the user; this class then shows the topic activity summary and a follow button, and sets
 * the bio's line limit. Hiding the follow button for the signed-in account, and a new
 * FollowPresenter on each bind, keep the button in step with the row's user.
 */
package com.weltatix.jike.business.main.ui.topicdetail.involveduser

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import butterknife.BindView
import com.weltatix.jike.R
import com.weltatix.jike.business.user.ui.AbsUserViewHolder2
import com.weltatix.jike.core.scaffold.recyclerview.RecyclerHost
import com.weltatix.jike.library.data.server.meta.user.User
import com.weltatix.jike.global.AccountManager
import com.weltatix.jike.global.Navigator
import com.weltatix.jike.ktx.common.visibleOrGone
import com.weltatix.jike.ui.presenter.FollowPresenter
import com.weltatix.jike.library.widget.gradual.GradualLinearLayout

class SimpleInvolvedUserViewHolder(itemView: View, viewHolderHost: RecyclerHost<*>)
    : AbsUserViewHolder2(itemView, viewHolderHost) {

    @BindView(R.id.lay_gradual)
    lateinit var layInvolvedUser: GradualLinearLayout
    @BindView(R.id.btn_follow)
    lateinit var btnInvolvedFollow: InvolvedUserFollowView
    @BindView(R.id.tv_achievement)
    lateinit var tvAchievement: TextView

    override fun getSpacing(position: Int) = 0

    override fun onBindView() {
        super.onBindView()
        // The lambda reads item when the button is clicked, so a recycled holder opens whichever
        // user it is bound to at that time.
        btnInvolvedFollow.followedAction = {
            Navigator.openUser(itemView.context, item)
        }
        layInvolvedUser.initGradual()
    }

    override fun bindItem(lastItem: User?, item: User, position: Int) {
        // Sets the bio line limit before super.bindItem runs.
        updateBio(item)
        super.bindItem(lastItem, item, position)

        tvAchievement.visibleOrGone { !TextUtils.isEmpty(item.topicActivitySummary) }
        tvAchievement.text = item.topicActivitySummary

        // No follow button on the signed-in user's own row; every other bind builds a new
        // FollowPresenter for this item.
        if (!AccountManager.instance().isCurrentUser(item)) {
            btnInvolvedFollow.visibility = View.VISIBLE
            FollowPresenter(btnInvolvedFollow, item, false).bind(false)
        } else {
            btnInvolvedFollow.visibility = View.GONE
        }
        // Runs after super.bindItem, so it rewrites the bio text already bound, turning line
        // breaks into spaces.
        tvBio?.let {
            it.text = it.text.toString().replace("\n", " ")
        }
    }

    /**
     * With no summary the bio gets one line; with a summary it may wrap to two.
     */
    private fun updateBio(user: User) {
        tvBio?.apply {
            if (TextUtils.isEmpty(user.topicActivitySummary)) {
                setSingleLine()
            } else {
                setSingleLine(false)
                maxLines = 2
            }
        }
    }
}

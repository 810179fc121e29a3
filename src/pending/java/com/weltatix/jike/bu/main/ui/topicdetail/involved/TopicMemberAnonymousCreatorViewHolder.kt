/*
 * Shows an anonymous topic creator as a fixed card. bindData ignores the item, while initViews
 * hides the bio and follow button, turns off the gradual effect, sets the top margin and loads the
 * anonymous avatar and name.
 */
package com.weltatix.jike.bu.main.ui.topicdetail.involved

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import com.weltatix.jike.R
import com.weltatix.jike.base.adapter.item.AdapterItem
import com.weltatix.jike.core.scaffold.recyclerview.ViewHolderHost
import com.weltatix.jike.core.util.DimenUtil
import com.weltatix.jike.library.data.server.meta.user.User
import com.weltatix.jike.glide.request.GlideRequestHelper
import com.weltatix.jike.view.widget.GradualRelativeLayout
import io.belvinor.android.sdk.ktx.dimen.dp

class TopicMemberAnonymousCreatorViewHolder(itemView: View, host: ViewHolderHost<*>) : AdapterItem<User>(itemView, host) {
    @BindView
    lateinit var layCard: View
    @BindView
    lateinit var layGradual: GradualRelativeLayout
    @BindView
    lateinit var ivAvatar: ImageView
    @BindView
    lateinit var tvUsername: TextView
    @BindView
    lateinit var tvBio: View
    @BindView
    lateinit var btnFollow: View

    /**
     * Nothing depends on the item, so a recycled holder shows the same card without rebinding.
     */
    override fun bindData(userParam: User?, newItem: User, position: Int) {
        // do nothing
    }

    override fun initViews() {
        super.initViews()
        btnFollow.visibility = View.GONE
        tvBio.visibility = View.GONE
        layGradual.disableGradual()

        val params = layCard.layoutParams as ViewGroup.MarginLayoutParams
        // The same 15dp the admin holder uses after a section header, but fixed here whatever item
        // comes before.
        params.topMargin = context().dp(15)
        layCard.layoutParams = params

        GlideRequestHelper.with(itemView)
                .load(R.drawable.anonymous_avatar)
                .into(ivAvatar)
        tvUsername.text = DimenUtil.getString(R.string.anonymous_user_name)
    }
}

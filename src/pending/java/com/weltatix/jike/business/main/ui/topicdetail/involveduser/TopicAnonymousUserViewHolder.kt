/*
 * Shows a fixed anonymous topic creator card that ignores its User item. All setup happens once in
 * onBindView: the follow button and bio are hidden, a placeholder avatar and fixed name are
 * loaded, and the card gets a top margin. Because bindItem is empty, each bind shows the same
 * content.
 */
package com.weltatix.jike.business.main.ui.topicdetail.involveduser

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import com.weltatix.jike.R
import com.weltatix.jike.business.core.viewholder.BaseViewHolder
import com.weltatix.jike.core.scaffold.recyclerview.RecyclerHost
import com.weltatix.jike.core.util.ResourceUtils
import com.weltatix.jike.library.data.server.meta.user.User
import com.weltatix.jike.glide.request.ImageLoader
import com.weltatix.jike.view.widget.GradualRelativeLayout
import org.jetbrains.anko.a

class TopicAnonymousUserViewHolder(itemView: View, host: RecyclerHost<*>) : BaseViewHolder<User>(itemView, host) {

    @BindView(R.id.lay_gradual)
    lateinit var layGradual: GradualRelativeLayout
    @BindView(R.id.lay_card)
    lateinit var layCard: View
    @BindView(R.id.iv_avatar)
    lateinit var ivAvatar: ImageView
    @BindView(R.id.tv_username)
    lateinit var tvUserName: TextView
    @BindView(R.id.btn_follow)
    lateinit var btnFollow: View
    @BindView(R.id.tv_bio)
    lateinit var tvBio: View

    override fun onBindView() {
        super.onBindView()
        btnFollow.visibility = View.GONE
        tvBio.visibility = View.GONE
        layGradual.initGradual()
        (layCard.layoutParams as ViewGroup.MarginLayoutParams).apply {
            topMargin = context().a(15)
            layCard.layoutParams = this
        }
        ImageLoader.with(context())
                .load(R.drawable.placeholder_anonymous_topic_creator)
                .into(ivAvatar)
        tvUserName.text = ResourceUtils.getString(R.string.anonymous_user)
    }

    /**
     * Does nothing, so the card never changes with the bound item.
     */
    override fun bindItem(lastItem: User?, item: User, position: Int) {
    }
}

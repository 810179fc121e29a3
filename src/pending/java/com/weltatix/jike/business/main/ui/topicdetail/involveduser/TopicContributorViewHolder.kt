/*
 * Binds a Contributor row showing the user's avatar, name slices, activity summary, follow button
 * and posts. onBindView wires the click targets once. Each bindItem fills the user and posts. It
 * then sets the row's top and bottom margins by looking at the neighbouring entries in
 * host.dataList(). The spacing therefore depends on the item order in the host's list.
 */
package com.weltatix.jike.business.main.ui.topicdetail.involveduser

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import butterknife.BindView
import com.b.a.b.b_2
import com.weltatix.jike.R
import com.weltatix.jike.business.core.viewholder.BaseViewHolder
import com.weltatix.jike.business.main.explore.widget.UserPostsLayout
import com.weltatix.jike.business.user.UserSliceBuilder
import com.weltatix.jike.core.da.view.DaImageView
import com.weltatix.jike.core.scaffold.recyclerview.RecyclerHost
import com.weltatix.jike.library.data.server.meta.section.SectionHeader
import com.weltatix.jike.library.data.server.meta.topic.Contributor
import com.weltatix.jike.library.data.server.meta.type.message.Message
import com.weltatix.jike.library.data.server.meta.user.User
import com.weltatix.jike.global.AccountManager
import com.weltatix.jike.global.Navigator
import com.weltatix.jike.ktx.common.visibleOrInvisible
import com.weltatix.jike.ui.image.AvatarLoader
import com.weltatix.jike.ui.presenter.FollowPresenter
import io.belvinor.android.widget.slicetext.SliceTextView
import org.jetbrains.anko.a

class TopicContributorViewHolder(itemView: View, host: RecyclerHost<*>) : BaseViewHolder<Contributor>(itemView, host) {

    @BindView(R.id.iv_avatar)
    lateinit var ivAvatar: DaImageView
    @BindView(R.id.stv_username)
    lateinit var stvUsername: SliceTextView
    @BindView(R.id.tv_achievement)
    lateinit var tvAchievement: TextView
    @BindView(R.id.btn_follow)
    lateinit var btnInvolvedFollow: InvolvedUserFollowView
    @BindView(R.id.lay_gradual)
    lateinit var layGradual: View
    @BindView(R.id.lay_message_container)
    lateinit var layMessageContainer: UserPostsLayout
    @BindView(R.id.lay_container)
    lateinit var layContainer: View

    /**
     * Spacing comes from context().a(0f).
     */
    override fun getSpacing(position: Int) = context().a(0f)

    override fun onBindView() {
        super.onBindView()
        // The follow button and the row area both open item.user, read at click time.
        btnInvolvedFollow.followedAction = {
            Navigator.openUser(itemView.context, item.user)
        }
        b_2.c(layGradual).e {
            Navigator.openUser(itemView.context, item.user)
        }
        // Stores layGradual under the slice_text_root_view tag on the username view.
        stvUsername.setTag(R.id.slice_text_root_view, layGradual)
    }

    override fun bindItem(lastItem: Contributor?, item: Contributor, dataPosition: Int) {
        // The user must be bound before the posts; both come from the same Contributor.
        bindUser(item.user)
        bindPosts(item.posts)
        (layContainer.layoutParams as ViewGroup.MarginLayoutParams).apply {
            // Nothing precedes position 0, so it has no previous item.
            // Larger top gap directly below a contributor or talent section header
            val preItem = if (dataPosition <= 0) null else host.dataList()[dataPosition - 1]
            // Example: if the entry before is a SectionHeader with sectionViewType "TOPIC_TALENT",
            // the top margin comes from 15f. After any other entry, or at position 0, it comes
            // from 3f.
            topMargin = context().a(if (preItem is SectionHeader && listOf("PERIODIC_CONTRIBUTOR", "TOPIC_TALENT").contains(preItem.sectionViewType)) 15f else 3f)

            // The size check catches the last row before the list is indexed, so dataPosition + 1
            // is never read out of range.
            val shouldAdd = host.dataList().size <= dataPosition + 1 || host.dataList()[dataPosition + 1] is Contributor
            // Example: for [header, contributor, contributor, other], row 1 gets 10f because row 2
            // is a Contributor, and row 2 gets 15f because a non-Contributor follows.
            bottomMargin = context().a(if (shouldAdd) 10f else 15f)
        }
    }

    private fun bindUser(user: User) {
        // A FollowPresenter is built only when the visibleOrInvisible call yields a non-null
        // value, which is then used as the follow view.
        btnInvolvedFollow.visibleOrInvisible { !AccountManager.instance().isCurrentUser(user) }?.let {
            FollowPresenter(it, user, false).bind(false)
        }
        AvatarLoader.display(user, ivAvatar)
        stvUsername.setSlices(UserSliceBuilder(user).build(stvUsername))
        tvAchievement.text = user.topicActivitySummary
    }

    /**
     * The whole message list is handed to the layout as given.
     */
    private fun bindPosts(msgs: List<Message>) {
        layMessageContainer.setMessages(msgs)
    }

}

/*
 * Binds one topic contributor entry in a recycler list: the user's avatar, name slices, activity
 * summary, follow button and a row of their posts. onInit wires the clicks once. onBind fills the
 * views and sets the card's top and bottom margins by looking at the neighbouring entries in the
 * host's data list. A click on the container, or the follow view's followed action, opens the
 * profile of whichever contributor is bound when the click happens.
 */
package com.weltatix.jike.bu.main.ui.topicdetail.involved

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import com.jakewharton.rxbinding3.view.clicks
import com.weltatix.jike.R
import com.weltatix.jike.app.list.adapter.AdapterItem
import com.weltatix.jike.app.user.UserModel
import com.weltatix.jike.card.CardBinder
import com.weltatix.jike.core.scaffold.recyclerview.RecyclerHost
import com.weltatix.jike.library.data.server.meta.section.SectionHeader
import com.weltatix.jike.library.data.server.meta.topic.Contributor
import com.weltatix.jike.library.data.server.meta.type.TypeNeo
import com.weltatix.jike.library.data.server.meta.type.message.UgcMessage
import com.weltatix.jike.library.data.server.meta.user.User
import com.weltatix.jike.global.AccountManager
import com.weltatix.jike.global.Router
import com.weltatix.jike.image.avatar.AvatarLoader
import com.weltatix.jike.ui.presenter.FollowButtonPresenter
import io.belvinor.android.sdk.ktx.content.dp
import io.belvinor.android.sdk.ktx.view.visibleIf
import io.belvinor.android.widget.slicetext.SliceTextView

class TopicMemberContributorViewHolder(itemView: View, host: RecyclerHost<*>) : AdapterItem<Contributor>(itemView, host) {

    override fun onInit() {
        super.onInit()

        // Both handlers read item when they fire rather than capturing it here, so a recycled
        // holder opens the contributor bound most recently.
        btnInvolvedFollow.setFollowedAction {
            val data = item
            openUserProfile(data.user)
        }

        layGradual.clicks().subscribe {
            val data = item
            openUserProfile(data.user)
        }
        stvUsername.setTag(R.id.tag_custom_position, layGradual)
    }

    /**
     * The adapter adds no extra space; gaps between entries come only from the margins set in
     * onBind.
     */
    override fun getSpace(viewType: Int): Int = context.dp(0f)

    override fun onBind(previous: Contributor?, newItem: Contributor, dataPosition: Int) {
        bindUser(newItem.user)
        bindPosts(newItem.posts)

        // 设置 item 间隔
        val itemParams: ViewGroup.MarginLayoutParams = layContainer.layoutParams as ViewGroup.MarginLayoutParams
        // Position 0 has no preceding entry to inspect, so it takes the 3dp top margin.
        // Assumes every entry in the host list is a TypeNeo; any other type throws a
        // ClassCastException here.
        val typeNeo = if (dataPosition > 0) host.dataList()[dataPosition - 1] as TypeNeo else null
        // For example, a contributor right below a SectionHeader whose sectionViewType is
        // TOPIC_TALENT gets a 15dp top margin, while one below another contributor gets 3dp.
        if (typeNeo is SectionHeader && listOf("PERIODIC_CONTRIBUTOR", "TOPIC_TALENT").contains(typeNeo.sectionViewType)) {
            itemParams.topMargin = context.dp(15f)
        } else {
            itemParams.topMargin = context.dp(3f)
        }

        // 下一项不存在或仍是 Contributor 时用较小的底部间距
        val loadMoreLayoutHeight = if (dataPosition + 1 >= host.dataList().size || host.dataList()[dataPosition + 1] is Contributor) 0f else 10f
        // The last entry, or one followed by another contributor, gets 10dp below it; one followed
        // by any other type gets 15dp.
        itemParams.bottomMargin = context.dp(if (loadMoreLayoutHeight == 0f) 10f else 15f)
    }

    @BindView(R.id.involved_user_follow_view)
    lateinit var btnInvolvedFollow: InvolvedUserFollowView
    @BindView(R.id.lay_gradual)
    lateinit var layGradual: View
    @BindView(R.id.lay_container)
    lateinit var layContainer: View
    @BindView(R.id.iv_avatar)
    lateinit var ivAvatar: ImageView
    @BindView(R.id.stv_username)
    lateinit var stvUsername: SliceTextView
    @BindView(R.id.tv_achievement)
    lateinit var tvAchievement: TextView
    @BindView(R.id.lay_message_container)
    lateinit var layMessageContainer: UserPostsLayout

    /**
     * Both click paths set up in onInit go through here, and the user is handed to CardBinder
     * before the profile is opened.
     */
    private fun openUserProfile(user: User) {
        CardBinder.bind(user)
        Router.openUser(context, user)
    }

    private fun bindUser(user: User) {
        // The presenter is created only when visibleIf yields the view, which happens for users
        // other than the signed-in account; on the account's own entry the follow view is hidden.
        btnInvolvedFollow.visibleIf { !AccountManager.instance().isSelf(user) }?.let {
            FollowButtonPresenter(it, user, false).bind(false)
        }

        AvatarLoader.load(user, ivAvatar)
        val slice = UserModel(user)
        stvUsername.slices = slice.buildSlices(stvUsername)
        tvAchievement.text = user.topicActivitySummary
    }

    private fun bindPosts(posts: List<UgcMessage>) {
        // UserPostsLayout discards its earlier cards and builds one per message, so an empty list
        // leaves the row empty.
        layMessageContainer.setMessages(posts)
    }
}

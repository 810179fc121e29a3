/*
 * Base feed card for personal updates that shows the action time, the avatar of the last extracted
 * user and a sliced username line ending in the subclass's subtitle. onInit wires the avatar to
 * onAvatarClick and the whole card to bindContent, then bindItem fills the views and calls
 * bindExtras last. Subclasses provide the users, the user names and bindContent. When the host is
 * a PersonalUpdateHolder in shake mode, avatar taps play an animation instead of navigating.
 */
package com.weltatix.jike.business.feed.ui.card.personalupdate

import android.view.View
import android.view.animation.AnimationUtils
import android.widget.TextView
import butterknife.BindView
import com.b.a.b.b
import com.weltatix.jike.R
import com.weltatix.jike.analytics.Analytics
import com.weltatix.jike.business.feed.ui.card.CardViewHolder
import com.weltatix.jike.business.personalupdate.ui.PersonalUpdateHolder
import com.weltatix.jike.business.user.UserNameSlicer
import com.weltatix.jike.core.callback.NightCallback
import com.weltatix.jike.core.da.view.DaImageView
import com.weltatix.jike.core.scaffold.recyclerview.RecyclerHost
import com.weltatix.jike.core.util.ResourceUtils
import com.weltatix.jike.library.data.server.meta.type.personalupdate.PersonalUpdate
import com.weltatix.jike.library.data.server.meta.user.User
import com.weltatix.jike.global.Navigator
import com.weltatix.jike.ktx.common.colorOf
import com.weltatix.jike.ui.image.AvatarLoader
import io.belvinor.android.widget.slicetext.SliceTextView
import slicetext.TextSlice

abstract class PersonalUpdateViewHolder<T : PersonalUpdate>(itemView: View, host: RecyclerHost<*>) : CardViewHolder<T>(itemView, host) {

    @BindView
    lateinit var tvSubtitle: TextView
    @BindView
    lateinit var ivAvatar: DaImageView
    @BindView
    lateinit var stvUsername: SliceTextView

    /**
     * This is null when the host is not a PersonalUpdateHolder, so the shake-mode branch never
     * matches in that case.
     */
    private var selectHost: PersonalUpdateHolder? = host as? PersonalUpdateHolder

    override fun onInit() {
        super.onInit()
        stvUsername.setTag(R.id.slice_text_root_view, itemView)
        b.c(ivAvatar)
                .e {
                    onAvatarClick(true)
                }

        b.c(itemView)
                .a {
                    hasItem()
                }
                .e {
                    bindContent(item)
                }
    }

    /**
     * Branch order matters: shake mode wins over everything and only plays the animation, and a
     * missing item or empty user list ends silently. With llog true the last user always opens and
     * "view_user" is tracked. With llog false a single user opens directly, while two or more open
     * the user list built from extractUserNames.
     */
    private fun onAvatarClick(llog: Boolean) {
        when {
            selectHost?.isShakeMode() == true -> {
                ivAvatar.startAnimation(AnimationUtils.loadAnimation(ivAvatar.context, R.anim.shake))
            }
            !hasItem() -> return
            extractUsers(item).isEmpty() -> return
            else -> {
                val users = extractUsers(item)
                // 如果聚合的用户只有一个，点击直接进入用户详情
                if (1 == users.size || llog) {
                    Navigator.openUser(itemView.context, users.last())
                    if (llog) Analytics.track(item, "view_user")
                } else {
                    Navigator.openUserList(itemView.context, ResourceUtils.getString(R.string.user_list), extractUserNames(item))
                }
            }
        }
    }

    override fun bindItem(oldItem: T?, item: T, index: Int) {
        super.bindItem(oldItem, item, index)
        tvSubtitle.text = item.actionTime.toDisplayText()
        val users = extractUsers(item)
        // The avatar and names are only touched when there is at least one user, but bindExtras
        // runs either way.
        if (users.isNotEmpty()) {
            val user = users.last()
            AvatarLoader.load(user, ivAvatar)
            bindUsernames(item, users)
        }
        bindExtras(item)
    }

    protected open fun bindUsernames(item: T, users: List<User>) {
        // The slices are built inside the night callback, so the gray color is read from the
        // context each time the callback runs rather than once at bind time.
        stvUsername.nightCallback = NightCallback {
            val list = mutableListOf<TextSlice>()
            val color = stvUsername.context.colorOf(R.color.jike_text_dark_gray)
            val slicer = UserNameSlicer(users, color)
            slicer.setOnClick {
                onAvatarClick(false)
            }
            list.addAll(slicer.slice(stvUsername))
            // More than two names add a count: with 5 names and subtitle "关注了圈子" the line ends "
            // 等5人关注了圈子". Otherwise only a space precedes the subtitle.
            val suffix = if (extractUserNames(item).size > 2) " 等${extractUserNames(item).size}人" else " "
            list += TextSlice(suffix + buildSubtitle(item))
            stvUsername.setSlices(list)
        }
    }

    protected abstract fun bindContent(item: T)
    protected abstract fun extractUsers(item: T): List<User>
    protected abstract fun extractUserNames(item: T): List<String>
    open fun bindExtras(item: T) {
    }

    protected open fun buildSubtitle(item: T): String {
        return ""
    }
}

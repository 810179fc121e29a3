/*
 * Renders a user card in a topic members list, mapping the user-card layout's views onto the
 * parent holder's slots. bindItem first sets the description line limit, then lets the parent fill
 * the shared views. After that it fills the activity summary, sets the follow button's visibility,
 * flattens newlines in the description and hides the divider under a section header.
 */
package user.view

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import app.account2.AccountHelper
import app.collections.FeedHost
import app.feed.card.UserCardHolder
import app.page.trackTopicMembersUserClick
import app.util.ViewBinder
import com.weltatix.jike.component.user.follow.FollowController
import com.weltatix.jike.library.data.server.meta.section.SectionHeader
import com.weltatix.jike.library.data.server.meta.user.User
import app.delegate.lazyInit
import ui.binding.UserCardBinding
import view.takeIfVisible

class UserSummaryViewHolder(itemView: View, viewHolderHost: FeedHost<*>) :
  UserCardHolder(itemView, viewHolderHost) {

  private val binding by lazyInit { ViewBinder.bind(UserCardBinding::class.java, itemView) }

  /**
   * A null or empty activity summary gives a single-line description; otherwise the description
   * gets up to two lines.
   */
  private fun updateBioLines(user: User) {
    val introView = binding.descText
    if (TextUtils.isEmpty(user.topicActivitySummary)) {
      introView.setSingleLine()
    } else {
      introView.isSingleLine = false
      introView.maxLines = 2
    }
  }

  override val followButton
      get() = binding.followButton
  override val avatarView
      get() = binding.avatar
  override val introView
      get() = binding.descText
  override val nameView: TextView
      get() = binding.contentText

  override fun onItemClicked(item: User) {
    item.trackTopicMembersUserClick()
  }

  override fun bindItem(data: User?, item: User, position: Int) {
    // Runs before the parent bind so the line limit is already set when the parent writes into
    // descText, the intro slot.
    updateBioLines(item)
    super.bindItem(data, item, position)

    binding.apply {
      // 简介
      nameText.takeIfVisible { !item.topicActivitySummary.isNullOrEmpty() }
        ?.text = item.topicActivitySummary
      // 关注按钮
      if (AccountHelper.instance.isMe(item)) {
        followButton.visibility = View.GONE
      } else {
        followButton.visibility = View.VISIBLE
        FollowController(followButton, item, false)
          .apply {
            setConfirmUnfollow(false)
          }
      }
      // Newlines become spaces, so "a\nb" shows as "a b" and line breaks do not use up the line
      // limit.
      descText.text = descText.text.toString().replace("\n", " ")
    }

    val prev = host.data.getOrNull(position - 1)
    binding.divider.isVisible = prev !is SectionHeader
  }

  override fun getItemType(position: Int) = 0
}

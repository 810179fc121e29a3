/*
 * Lists followers or followed users of the user named in the userIds extra, on top of
 * UserListFragment's URL-driven list. It adds the user id and an empty-state label that depends on
 * which list it is and whose list it is.
 */
package com.weltatix.jike.bu.user.ui

import android.content.Intent
import app.account2.AccountHelper
import com.weltatix.jike.R
import com.weltatix.jike.library.data.client.UserIds

class UserRelationListFragment : UserListFragment() {
    private var userIds: UserIds? = null

    override fun onHandleIntent(intent: Intent) {
        super.onHandleIntent(intent)
        userIds = intent.getParcelableExtra("userIds")
    }

    override fun getUserId(): String? {
        return userIds?.username
    }

    override fun emptyTipRes(): IntArray {
        // userIds!! throws if the extra was absent. Example: the following-list URL with the
        // signed-in user's id gives label_my_following; any other URL gives a follower label.
        val isMe = AccountHelper.instance.isMyId(userIds!!.username)
        val countStrResId = if ("/userRelation/getFollowingList" == apiUrl) {
            if (isMe) R.string.label_my_following else R.string.label_user_following
        } else {
            if (isMe) R.string.label_my_follower else R.string.label_user_follower
        }
        return intArrayOf(R.drawable.list_title_button_bg, countStrResId)
    }
}

/*
 * Hosts one of three user-list fragments, picked from the launching intent's extras. isValidIntent
 * reads the extras into fields and sets listType. initViews then creates the matching fragment,
 * copies the same extras into its arguments and puts it in the container, so it must run after
 * isValidIntent has filled those fields.
 */
package com.weltatix.jike.bu.user.ui

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.appcompat.widget.Toolbar
import com.weltatix.jike.R
import com.weltatix.jike.library.data.client.UserIds
import com.weltatix.jike.library.mod_scaffold.ui.activity.RgActivity

class UserListActivity : RgActivity() {

    private var title: String? = null
    private var url: String? = null
    private var extraParams: Bundle? = null
    private var userIds: UserIds? = null
    private var usernames: ArrayList<String>? = arrayListOf()

    /**
     * A value of -1 means no usable input; 0 to 2 select the fragment type.
     */
    private var listType: Int = -1

    override fun getLayoutResId(): Int = R.layout.activity_fragment_container

    override fun initViews() {
        // With listType still -1 no branch matches and presenter is left unchanged.
        when (listType) {
            TYPE_URL -> presenter = UserListFragment()
            TYPE_USER_IDS -> presenter = UserRelationListFragment()
            TYPE_USERNAMES -> presenter = UserListWithNamesFragment()
        }

        val arguments = Bundle().apply {
            // The page name value is passed through, with 0 when the intent lacks it.
            putInt("pageNameValue", intent.getIntExtra("pageNameValue", 0))
            when (listType) {
                TYPE_URL -> {
                    putString("url", url)
                    putBundle("urlListApiExtraParams", extraParams)
                }
                TYPE_USER_IDS -> {
                    putString("url", url)
                    putParcelable("userIds", userIds)
                }
                TYPE_USERNAMES -> {
                    putStringArrayList("usernameList", usernames)
                }
            }
        }
        // If presenter is null, no transaction is committed.
        presenter?.let {
            it.arguments = arguments
            supportFragmentManager.beginTransaction().replace(R.id.container, it).commit()
        }
    }

    override fun isValidIntent(intent: Intent): Boolean {
        title = intent.getStringExtra("title")
        url = intent.getStringExtra("url")
        extraParams = intent.getBundleExtra("urlListApiExtraParams")
        userIds = intent.getParcelableExtra("userIds")
        usernames = intent.getStringArrayListExtra("usernameList")
        // A non-empty url takes precedence, and userIds selects the relation list only when a url
        // is present. Usernames count only when url is empty. For example, url plus userIds gives
        // TYPE_USER_IDS, an empty url with ["a"] gives TYPE_USERNAMES, and neither gives -1, so
        // the intent is rejected.
        if (!TextUtils.isEmpty(url)) {
            listType = if (userIds != null) TYPE_USER_IDS else TYPE_URL
        } else if (!usernames.isNullOrEmpty()) {
            listType = TYPE_USERNAMES
        }
        return listType >= 0
    }

    override fun setupToolbar(toolbar: Toolbar) {
        super.setupToolbar(toolbar)
        // title may be null when the intent has no title extra.
        setTitle(title)
    }

    companion object {
        private const val TYPE_URL = 0
        private const val TYPE_USER_IDS = 1
        private const val TYPE_USERNAMES = 2
    }
}

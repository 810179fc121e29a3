/*
 * Shows users looked up by a list of usernames. It reuses UserListFragment but replaces both its
 * intent handling and its list loader.
 */
package com.weltatix.jike.bu.user.ui

import android.content.Intent
import app.api.UserApi2
import io.reactivex.Observable
import com.weltatix.jike.library.data.server.meta.user.User
import com.weltatix.jike.library.mod_scaffold.ui.RgRecyclerView

class UserListWithNamesFragment : UserListFragment() {
    private var usernames: ArrayList<String>? = arrayListOf()

    /**
     * Reads only the name list because super.onHandleIntent is not called.
     */
    override fun onHandleIntent(intent: Intent) {
        usernames = intent.getStringArrayListExtra("usernameList")
    }

    override fun createRecyclerView(): RgRecyclerView<User> {
        return object : RgRecyclerView<User>(requireContext()) {
            /**
             * page is ignored: every request asks for the whole name list at once.
             */
            override fun loadPageData(page: Int): Observable<List<User>> {
                return UserApi2.getUsersInfo(usernames)
            }
        }
    }
}

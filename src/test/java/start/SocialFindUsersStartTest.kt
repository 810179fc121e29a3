/*
 * Drives the find-people screen, a user row shown in a list the test builds itself, the Weibo
 * friends list and the contacts list against the stub server. Each test signs in first, creates
 * the other accounts on the server, acts through views found by the screen names they show, and
 * then checks either the signed-in account's server state (its following and dismissed sets) or
 * the intent the screen started.
 */
package start

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.UserApi2
import app.util.ViewUtils
import com.weltatix.jike.R
import com.weltatix.jike.bu.personal.ui.PersonalViewPagerActivity
import com.weltatix.jike.bu.user.ui.UserViewHolder
import com.weltatix.jike.business.finduser.ui.ContactsActivity
import com.weltatix.jike.business.finduser.ui.WeiboUsersActivity
import com.weltatix.jike.component.navigator.RgFragHubActivity
import com.weltatix.jike.component.user.follow.FollowButton
import com.weltatix.jike.core.scaffold.recyclerview.RecyclerHost
import com.weltatix.jike.library.data.server.meta.user.User
import com.weltatix.jike.ui.adapter.JAdapter
import org.junit.Assert.assertTrue
import org.junit.Test

/** Find people (jike://page.jk/addfriends): the server's recommended users; following one, and dismissing another. */
class SocialFindUsersStartTest : ProfileSocialFlow() {
    @Test
    fun followAndDismissRecommendedUsers() {
        // The signed-in account's server record; later checks read its following and dismissed
        // sets directly.
        val me = signIn("13800000401")
        val liked = server.state().phoneAccount("86", "13800000402")
        val ignored = server.state().phoneAccount("86", "13800000403")

        val page = open("jike://page.jk/addfriends", RgFragHubActivity::class.java)
        val root = page.window.decorView
        // The follow button inside the row showing the liked user's screen name; the check below
        // passes only once the server has added that user's id to my following set.
        find<FollowButton>(row(root, liked.screenName)).performClick()
        assertTrue(until { me.following.contains(liked.id) })

        // The row's close icon dismisses the recommendation, and the dialog it opens must be
        // confirmed with the app's OK text.
        row(root, ignored.screenName).findViewById<View>(R.id.ivClose).performClick()
        tapInDialog(app.getString(com.weltatix.jike.R.string.ok))
        // The server keeps dismissals as "USER:" plus the user's id, so the check builds the same
        // key.
        assertTrue(until { me.dismissed.contains("USER:" + ignored.id) })
    }

    /**
     * The newer lists' user row (bu.user.ui UserViewHolder on item_user): no built list makes it, so the test lists my
     * followers from the server in it; its follow button follows back, and a tap opens the follower's page.
     */
    @Test
    fun userRowFollowsBackAndOpensTheProfile() {
        val me = signIn("13800000411")
        // The new account is set on the server as a follower of mine, so the follower-list request
        // below returns it.
        val fan = server.state().phoneAccount("86", "13800000412").also { server.state().follow(it, me, true) }
        val users = await { UserApi2.listUsersByUrl("/userRelation/getFollowerList", null, me.username, null).blockingFirst() }.data
        val page = open("jike://page.jk/addfriends", RgFragHubActivity::class.java)
        // A minimal adapter for the row: RecyclerHost's index and insert/remove calls map straight
        // onto the adapter's own items, with data positions equal to adapter positions.
        val rows = object : JAdapter<UserViewHolder, User>(), RecyclerHost<User> {
            override fun createHolder(parent: ViewGroup) = UserViewHolder(ViewUtils.inflateView(parent.context, com.weltatix.jike.R.layout.item_user, parent), this)
            override fun dataList(): List<User> = items
            override fun indexOfItem(item: User) = indexOf(item)
            override fun toAdapterPosition(dataPosition: Int) = dataPosition
            override fun insert(dataPosition: Int, item: User) = items.add(dataPosition, item)
            override fun remove(item: User) = removeAt(indexOf(item))
            override fun removeItem(adapterPosition: Int) = removeAt(adapterPosition)
        }
        // The find-people page only supplies a real activity window; its content is replaced by a
        // list using this adapter, so the rows lay out there.
        page.setContentView(RecyclerView(page).apply { layoutManager = LinearLayoutManager(page); adapter = rows })
        rows.setNewData(users)
        val root = page.window.decorView
        find<FollowButton>(row(root, fan.screenName)).performClick()
        assertTrue(until { me.following.contains(fan.id) })

        // A tap on the row itself, not its follow button, must start the follower's profile
        // screen.
        row(root, fan.screenName).performClick()
        startNext(PersonalViewPagerActivity::class.java)
    }

    /** The older list of one's Weibo friends (no screen opens it, so the test starts it): the server's friends show, and one is followed. */
    @Test
    fun weiboFriendsListShowsAndFollows() {
        val me = signIn("13800000421")
        val friend = server.state().phoneAccount("86", "13800000422")
        // The server holds the Weibo friendship, and the list screen loads its rows from there.
        server.part(stubserver.ProfileSocialRoutes::class.java).addWeiboFriend(me, friend)
        val page = StartDriver.buildActivity(WeiboUsersActivity::class.java, android.content.Intent(app, WeiboUsersActivity::class.java)).setup().get()
        find<FollowButton>(row(page.window.decorView, friend.screenName)).performClick()
        assertTrue(until { me.following.contains(friend.id) })
    }

    /**
     * The older contacts list (no screen opens it): the phone's contacts (the test's ContactsContract provider) are
     * uploaded, the one who is a user shows by screen name, and another's invite button opens an SMS to the number.
     */
    @Test
    fun contactsListShowsUsersAndInvitesBySms() {
        signIn("13800000431")
        val friend = server.state().phoneAccount("86", "13800000432")
        // Rows the provider returns: number, name and a sort key. The first number has spaces yet
        // is expected to show as the registered friend, and the second belongs to no user.
        val phone = arrayOf(arrayOf("138 0000 0432", "老同学", "lao"), arrayOf("13900000433", "张三", "zhang"))
        org.robolectric.shadows.ShadowContentResolver.registerProviderInternal(android.provider.ContactsContract.AUTHORITY, object : android.content.ContentProvider() {
            override fun onCreate() = true
            override fun query(uri: android.net.Uri, columns: Array<String>?, s: String?, a: Array<String>?, o: String?) =
                android.database.MatrixCursor(columns).apply { phone.forEach { addRow(it) } }
            override fun getType(uri: android.net.Uri) = null
            override fun insert(uri: android.net.Uri, values: android.content.ContentValues?) = null
            override fun delete(uri: android.net.Uri, s: String?, a: Array<String>?) = 0
            override fun update(uri: android.net.Uri, v: android.content.ContentValues?, s: String?, a: Array<String>?) = 0
        })
        val page = StartDriver.buildActivity(ContactsActivity::class.java, android.content.Intent(app, ContactsActivity::class.java)).setup().get()
        // Finding the row is the check: the user appears by their screen name, not by the
        // contact's name.
        row(page.window.decorView, friend.screenName)
        row(page.window.decorView, "张三").findViewById<View>(com.weltatix.jike.R.id.invite_btn).performClick()
        val sms = org.robolectric.Shadows.shadowOf(app).nextStartedActivity
        // The invite carries the second contact's number: ACTION_SENDTO to smsto:13900000433.
        assertTrue(sms.action == android.content.Intent.ACTION_SENDTO && sms.data.toString() == "smsto:13900000433")
    }
}

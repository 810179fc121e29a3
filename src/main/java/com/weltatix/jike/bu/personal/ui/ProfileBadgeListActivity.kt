/*
 * Shows a user's medals in a two-column grid under a pull-to-refresh layout. The user comes from
 * the "userIds" intent extra read in isValidIntent and feeds both the page context and the medal
 * request. initViews wires a recycler view that fetches through UserApi2.listUserMedals and
 * attaches an adapter that pads short lists with blank medals. It then triggers the first load.
 */
package com.weltatix.jike.bu.personal.ui

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import app.api.UserApi2
import app.theme.getColor
import com.ralrero.jike.proto.ContentType
import com.ralrero.jike.proto.PageName
import com.weltatix.jike.R
import com.weltatix.jike.library.data.client.UserIds
import com.weltatix.jike.library.data.server.meta.user.Medal
import com.weltatix.jike.library.data.server.response.user.UserMedalListResponse
import com.weltatix.jike.library.mod_scaffold.recyclerview.LoadMoreKeyRecyclerView
import com.weltatix.jike.library.mod_scaffold.ui.activity.RgGenericActivity
import com.weltatix.jike.library.mod_scaffold.widget.refresh.PullRefreshLayout
import databinding.ActivityProfileBadgeListBinding
import app.delegate.lazyValue
import io.reactivex.Observable
import adapter.BaseLoadMoreAdapter
import app.page.ContentInfo
import app.util.ViewBinder
import app.util.applyTopMargin
import viewutil.inflate
import viewutil.setNavigationBarColor2

class ProfileBadgeListActivity : RgGenericActivity<Medal>() {
    /**
     * Set in isValidIntent; getPageContext and the list request read it, so they rely on that
     * having run first.
     */
    private lateinit var userIds: UserIds

    // Binds the first child of the content view
    private val binding: ActivityProfileBadgeListBinding by lazyValue {
        val content = findViewById<View>(android.R.id.content)
        // The !! throws if the content view has no ViewGroup child to bind.
        ViewBinder.bind(ActivityProfileBadgeListBinding::class.java, (content as? ViewGroup)?.getChildAt(0)!!)
    }

    companion object {}

    override fun getLayoutResId() = R.layout.activity_profile_badge_list

    override fun getPageName() = PageName.PROFILE_BADGE_LIST

    override fun getPageContext() = ContentInfo.create(userIds.username, ContentType.USER)

    override fun initViews() {
        super.initViews()
        binding.layContainer.applyTopMargin()
        setNavigationBarColor2(getColor(this, R.color.tinted_background_gray))

        val refreshLayout = PullRefreshLayout<Medal>(activity)
        refreshLayout.setHeaderInverseColor(true)

        @Suppress("RestrictedApi")
        activityRecyclerView = object : LoadMoreKeyRecyclerView<Medal, UserMedalListResponse>(activity) {
            override fun createLayoutManager() = createGridLayoutManager(2)

            override fun getListWithLoadMoreKey2(loadMoreKey: Any?): Observable<UserMedalListResponse> {
                // The key is passed straight to the API together with the username taken from the
                // intent.
                return UserApi2.listUserMedals(userIds.username, loadMoreKey)
            }

            // Paging past the first response is switched off here and in the adapter's
            // isLoadingEnabled.
            override val isLoadMoreEnabled: Boolean get() = false
        }
        refreshLayout.setRecyclerView(activityRecyclerView)
        binding.layContainer.addView(refreshLayout)

        @Suppress("RestrictedApi")
        val medalAdapter = object : BaseLoadMoreAdapter<MedalViewHolder, Medal>(MedalViewHolder::class.java) {
            override fun createItemViewHolder(parent: ViewGroup): MedalViewHolder {
                val context = parent.context
                val view = context.inflate(R.layout.item_medal, parent)
                // Holders receive the activity's activityAdapter field, which is set to this
                // adapter right after it is built.
                return MedalViewHolder(view, this@ProfileBadgeListActivity.activityAdapter)
            }

            override fun isLoadingEnabled() = false

            override fun onLoadComplete() {
                super.onLoadComplete()
                // Fill up with empty medals so at least six slots are shown
                if (data.size < 6) {
                    // Example: with 4 medals loaded, two blank Medal() entries are appended,
                    // filling three rows of the two-column grid; with 6 or more, nothing is added.
                    for (i in data.size until 6) {
                        data.add(Medal())
                    }
                }
            }
        }
        activityAdapter = medalAdapter
        activityRecyclerView.adapter = medalAdapter

        // Starts the first fetch once the recycler view and adapter are both in place.
        loadNextPage()
    }

    override fun getTintColor(): Int = getColor(this, R.color.brand)

    override fun isValidIntent(intent: Intent): Boolean {
        // Throws if the extra is missing. It is read before the super check, so userIds is set
        // whichever way that check goes.
        userIds = intent.getParcelableExtra<UserIds>("userIds")!!
        return super.isValidIntent(intent)
    }

    override fun shouldUseLightStatusBar() = false

    override fun setupToolbar(toolbar: Toolbar) {
        super.setupToolbar(toolbar)
        toolbar.setBackgroundColor(getColor(this, R.color.background))
        binding.layAppBar.divider.visibility = View.GONE
    }
}

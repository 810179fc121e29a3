package com.weltatix.jike.bu.story.ui

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import app.api.AccountApi
import app.api.StoryApi
import app.story.publish.StoryWithFlag
import com.weltatix.jike.R
import com.weltatix.jike.library.data.client.Neo
import com.weltatix.jike.library.data.client.UserIds
import com.weltatix.jike.library.data.server.meta.user.User
import com.weltatix.jike.library.mod_scaffold.ui.RgRecyclerView
import com.weltatix.jike.util.KeepScreen
import app.feed.ui.FeedAdapter
import io.reactivex.Observable
import app.feed.menu.NestedItemAdapter
import org.greenrobot.eventbus.Subscribe
import story2.StoryDetailHolder
import ui.binding.StoryGuideBinding
import app.util.ViewBinder

/**
 * The stories of one user, opened by the user (the "userIds" extra) or by one of the user's
 * stories (the "id" extra, as deep links give it).
 */
class StorySingleActivity : StoryThemeActivity() {

    private val binding: StoryGuideBinding by lazy {
        val content = findViewById<View>(android.R.id.content)
        val root = (content as? ViewGroup)?.getChildAt(0)
        ViewBinder.bind(StoryGuideBinding::class.java, root!!)
    }
    private var userIds: UserIds? = null
    private var storyId: String? = null

    override fun getLayoutResId(): Int = R.layout.activity_story_pager

    /**
     * Either extra is enough; without both there is nothing to show.
     */
    override fun isValidIntent(intent: Intent): Boolean {
        userIds = intent.getParcelableExtra("userIds")
        storyId = intent.getStringExtra("id")
        return userIds?.hasUsername() == true || !storyId.isNullOrEmpty()
    }

    override fun initViews() {
        super.initViews()
        KeepScreen.keepScreenOn(activity)
        activityRecyclerView = object : RgRecyclerView<Neo>(activity) {
            override fun loadPageData(page: Int): Observable<List<Neo>> = loadUser().map { listOf<Neo>(it) }

            override val isLoadMoreEnabled: Boolean
                get() = false
        }
        binding.overlayLayout.addView(activityRecyclerView, 0)
        activityAdapter = StoryFeedAdapter()
        activityRecyclerView.adapter = activityAdapter as FeedAdapter
        activityRecyclerView.refreshData()
    }

    private fun loadUser(): Observable<User> {
        val ids = userIds
        return if (ids != null && ids.hasUsername()) {
            AccountApi.getProfile(ids.username).map { it.user }
        } else {
            StoryApi.getStory(storyId!!).map { it.user }
        }
    }

    /**
     * A story just published by the user shows up by loading the stories again.
     */
    @Subscribe
    fun onEvent(event: StoryWithFlag) {
        activityRecyclerView.refreshData()
    }

    private class StoryFeedAdapter : FeedAdapter() {
        override fun hasFooter() = false

        init {
            val menu = NestedItemAdapter(R.layout.item_activity_story_detail, ::StoryDetailHolder)
            registerType(User::class.java, menu)
        }

        override fun getItemMargin(): Int {
            return 0
        }
    }
}

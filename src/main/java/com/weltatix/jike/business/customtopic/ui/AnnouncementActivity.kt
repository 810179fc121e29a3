package com.weltatix.jike.business.customtopic.ui

import android.content.Intent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import api.TopicOptions
import app.api.TopicApi
import app.limit.AppConfig
import app.rxlifecycle.bindObservable
import app.unread.UnreadStatsManager
import app.util.KeyboardUtils
import app.util.KeyboardVisibilityObserver
import app.view.animation.fadeIn
import app.view.animation.fadeOut
import butterknife.BindView
import butterknife.ButterKnife
import com.jakewharton.rxbinding2.view.RxView
import com.weltatix.jike.R
import com.weltatix.jike.component.input.InputLayout
import com.weltatix.jike.data.server.meta.customtopic.Announcement
import com.weltatix.jike.data.server.response.customtopic.AnnouncementListResponse
import com.weltatix.jike.library.mod_scaffold.ui.activity.RgGenericActivity
import com.weltatix.jike.model.api.RxCustomTopic
import com.weltatix.jike.util.LoadingDialogHelper
import com.weltatix.jike.view.JRecyclerView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

class AnnouncementActivity : RgGenericActivity<Announcement>() {

    private var topicId: String? = null
    private lateinit var adapter: AnnouncementAdapter
    private lateinit var recyclerView: JRecyclerView<Announcement>

    @BindView(R.id.lay_input)
    lateinit var layInput: InputLayout
    @BindView(R.id.layContainer)
    lateinit var container: ViewGroup
    @BindView(R.id.lay_quick_reply)
    lateinit var layQuickReply: View

    /**
     * Returns false when the "id" extra is missing, so later code can use topicId!!.
     */
    override fun isValidIntent(intent: Intent): Boolean {
        topicId = intent.getStringExtra("id")
        return topicId != null
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_announcement
    }

    override fun initViews() {
        ButterKnife.bind(this)
        // set title
        TopicApi.fetchTopic(TopicOptions.createBuilder().ids(listOf(topicId!!)).build())
                .bindObservable(this)
                .subscribe { topic -> setTitle(topic.content) }

        setupRecyclerView()
        // 快捷回复
        RxView.clicks(layQuickReply)
                .doOnNext {
                    // Tapping the quick reply bar swaps it for the input field and opens the
                    // keyboard.
                    fadeIn(layInput)
                    fadeOut(layQuickReply)
                    KeyboardUtils.showKeyboardFor(layInput)
                }
                .bindObservable(this)
                .subscribe()
        // On send, the input stays disabled until the request ends; doFinally re-enables it on
        // both success and error. The input is cleared and the list reloaded only on success.
        layInput.observeSendContent()
                .doOnNext { content ->
                    KeyboardUtils.hideKeyboard(this)
                    layInput.clearFocus()
                    LoadingDialogHelper.showLoading(this)
                    layInput.isEnabled = false
                    RxCustomTopic.createMessage(topicId, content)
                            .doOnNext {
                                LoadingDialogHelper.dismissLoading(this)
                                layInput.clearInput()
                                refresh()
                            }
                            .doFinally { layInput.isEnabled = true }
                            .bindObservable(this)
                            .subscribe()
                }
                .bindObservable(this)
                .subscribe()
        // Lifts the input above the keyboard by its height and resets the margin to 0 when the
        // keyboard hides.
        KeyboardVisibilityObserver(this).addListener { isShow, height ->
            val lp = layInput.layoutParams as ViewGroup.MarginLayoutParams
            lp.bottomMargin = if (!isShow) 0 else height
            layInput.requestLayout()
        }
        // Reloads only when this topic has unread messages. Results are moved to the main thread
        // because refresh touches views.
        UnreadStatsManager.customTopic().stats(false)
                .filter { unreadStats -> unreadStats.getCount(topicId) > 0 }
                .observeOn(AndroidSchedulers.mainThread())
                .bindObservable(this)
                .subscribe { refresh() }
    }

    private fun setupRecyclerView() {
        adapter = AnnouncementAdapter(R.layout.list_item_announcement)
        recyclerView = object : JRecyclerView<Announcement>(this@AnnouncementActivity) {
            private var loadMoreKey: Any? = null

            override fun fetchData(offset: Int): Observable<List<Announcement>> =
                requestData(if (offset == 0) null else loadMoreKey).doOnNext { loadMoreKey = it.loadMoreKey() }.map { it.data }

            override fun canLoadMore() = loadMoreKey != null

            fun requestData(id: Any?): Observable<AnnouncementListResponse> {
                return RxCustomTopic.getMessages(id, topicId)
                        .doOnNext {
                            // A null id requests the first page. Unread stats for the topic are
                            // refreshed only then, so loading older pages leaves them alone.
                            if (id == null) {
                                UnreadStatsManager.customTopic().refreshTopic(topicId!!)
                            }
                        }
            }

        }
        recyclerView.adapter = adapter
        // Index 0 puts the list first in child order, ahead of the input views already in the
        // container.
        container.addView(recyclerView, 0)
        recyclerView.reload()
    }

    private fun refresh() {
        // Scrolls to the top, then reloads.
        recyclerView.scrollToTop()
        recyclerView.reload()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val create = menu.add("消息")
        create.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS)
        create.setIcon(R.drawable.ic_navbar_query)
        create.setOnMenuItemClickListener {
            // The FAQ link comes from the current app config, so it can change without a new
            // layout.
            route.Navigator.openUrl(this, AppConfig.current().base.customTopicSettings.faqMenuUrl)
            true
        }
        return super.onCreateOptionsMenu(menu)
    }
}

package com.weltatix.jike.business.customtopic.ui

import android.content.Intent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import butterknife.BindView
import com.jakewharton.rxbinding2.view.RxView
import com.weltatix.jike.R
import com.weltatix.jike.business.unread.UnreadStatsManager
import com.weltatix.jike.core.scaffold.recyclerview.listener.ItemClickListener
import com.weltatix.jike.core.toast.ToastUtil
import com.weltatix.jike.core.util.KeyboardUtils
import com.weltatix.jike.data.server.meta.customtopic.Announcement
import com.weltatix.jike.data.server.response.customtopic.AnnouncementListResponse
import com.weltatix.jike.global.AppConfig
import com.weltatix.jike.global.Navigator
import com.weltatix.jike.helper.ToastUtils
import com.weltatix.jike.helper.ViewUtils
import com.weltatix.jike.helper.bindUntilDestroy
import com.weltatix.jike.model.api.RxCustomTopic
import com.weltatix.jike.model.api.RxTopic
import com.weltatix.jike.model.api.TopicOperation
import com.weltatix.jike.ui.activity.RgGenericActivity
import com.weltatix.jike.library.mod_scaffold.ui.RgRecyclerView
import com.weltatix.jike.view.keyboard.KeyboardToggleHelper
import com.weltatix.jike.view.widget.hideAnimated
import com.weltatix.jike.view.widget.input.InputLayout
import com.weltatix.jike.view.widget.recyclerview.RecyclerConfig
import com.weltatix.jike.view.widget.recyclerview.RecyclerViewFactory
import com.weltatix.jike.view.widget.showAnimated
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

class AnnouncementActivity : RgGenericActivity<Announcement>() {

    private var topicId: String? = null

    @BindView
    lateinit var layInput: InputLayout
    @BindView
    lateinit var container: ViewGroup
    @BindView
    lateinit var layQuickReply: View

    /**
     * Returns false when the "id" extra is missing, so later code can use topicId!!.
     */
    override fun parseIntent(intent: Intent): Boolean {
        topicId = intent.getStringExtra("id")
        return topicId != null
    }

    override fun pageName(): String {
        return "CT_ANNOUNCEMENT"
    }

    override fun layoutId(): Int {
        return R.layout.activity_announcement
    }

    override fun initViews() {
        // set title
        RxTopic.getTopic(TopicOperation.builder().ids(listOf(topicId!!)).build())
                .bindUntilDestroy(this)
                .subscribe { topic -> setTitle(topic.content) }

        setupRecyclerView()
        // 快捷回复
        RxView.clicks(layQuickReply)
                .doOnNext {
                    // Tapping the quick reply bar swaps it for the input field and opens the
                    // keyboard.
                    showAnimated(layInput)
                    hideAnimated(layQuickReply)
                    KeyboardUtils.showKeyboard(layInput)
                }
                .bindUntilDestroy(this)
                .subscribe()
        layInput.setup()
        // On send, the input stays disabled until the request ends; doFinally re-enables it on
        // both success and error. The input is cleared and the list reloaded only on success.
        layInput.sendClickObs()
                .doOnNext { content ->
                    KeyboardUtils.hideKeyboard(activity())
                    layInput.clearFocus()
                    ToastUtils.showLoading()
                    layInput.isEnabled = false
                    RxCustomTopic.createMessage(topicId, content)
                            .doOnNext {
                                ToastUtil.dismiss()
                                layInput.clear()
                                refresh()
                            }
                            .doFinally { layInput.isEnabled = true }
                            .bindUntilDestroy(this)
                            .subscribe()
                }
                .bindUntilDestroy(this)
                .subscribe()
        // Lifts the input above the keyboard by its height and resets the margin to 0 when the
        // keyboard hides.
        KeyboardToggleHelper(this, layInput, false).setOnToggleListener { isShow, height ->
            val lp = layInput.layoutParams as ViewGroup.MarginLayoutParams
            lp.bottomMargin = if (!isShow) 0 else height
            layInput.requestLayout()
        }
        // Reloads only when this topic has unread messages. Results are moved to the main thread
        // because refresh touches views.
        UnreadStatsManager.customTopic().stats(false)
                .filter { unreadStats -> unreadStats.getCount(topicId) > 0 }
                .observeOn(AndroidSchedulers.mainThread())
                .bindUntilDestroy(this)
                .subscribe { refresh() }
    }

    private fun setupRecyclerView() {
        adapter = AnnouncementAdapter(R.layout.list_item_announcement)
        recyclerView = RecyclerViewFactory.create<Announcement>(object : RecyclerConfig<Announcement>(this) {
            override fun requestData(id: Any?): Observable<AnnouncementListResponse> {
                return RxCustomTopic.getMessages(id, topicId)
                        .doOnNext {
                            // A null id requests the first page. Unread stats for the topic are
                            // refreshed only then, so loading older pages leaves them alone.
                            if (id == null) {
                                UnreadStatsManager.customTopic().refreshTopic(topicId!!)
                            }
                        }
            }

        }) as RgRecyclerView
        recyclerView.adapter = adapter
        // Index 0 puts the list first in child order, ahead of the input views already in the
        // container.
        container.addView(recyclerView, 0)
        recyclerView.reload()
    }

    override fun refresh() {
        // Scrolls to the top, then reloads whether or not the scroll refresh succeeded.
        scrollToTop(object : ItemClickListener {
            override fun shouldRefresh(): Boolean {
                return true
            }

            override fun onRefresh(success: Boolean) {
                recyclerView.reload()
            }
        })
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val create = menu.add("消息")
        create.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS)
        create.setIcon(R.drawable.ic_navbar_query)
        create.setOnMenuItemClickListener {
            // The FAQ link comes from the current app config, so it can change without a new
            // layout.
            Navigator.openUrl(activity(), AppConfig.current().base.customTopicSettings.faqMenuUrl)
            true
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun initStatusBar() {
        super.initStatusBar()
        // The padding goes on the container because the toolbar background is transparent in this
        // screen family.
        ViewUtils.addStatusBarPadding(container)
    }
}

/*
 * Shows a bottom panel that lists a live room's online users, paging them in through LiveApi with
 * a load-more key. Each page's users get the room attached before they reach the list. show() sets
 * the status bar to the panel's background color. finish() hides the panel, then puts back the
 * room's bgColor and runs the action registered with setOnFinishAction.
 */
package com.weltatix.jike.bu.live.widget

import android.widget.FrameLayout

import bt.ColorResources

import com.weltatix.jike.library.data.server.meta.live.LiveRoom
import com.weltatix.jike.library.data.server.meta.live.LiveUser
import com.weltatix.jike.library.data.server.response.live.LiveUserResponse
import com.weltatix.jike.library.mod_scaffold.recyclerview.LoadMoreKeyRecyclerView
import com.weltatix.jike.library.mod_scaffold.ui.RgRecyclerView

import hh.ListPanelPresenter

import app.util.ContextUtils
import app.util.StatusBarUtils

import adapter.BaseLoadMoreAdapter

import pn.LiveApi

import so.PanelStyler

import yd.LiveUserAdapter

internal class LiveUsersPresenter(title: String, container: FrameLayout, val liveRoom: LiveRoom) : ListPanelPresenter(title, container) {

    /**
     * Starts as a no-op, so finish() works even if no action was ever set.
     */
    private var onFinish: () -> Unit = {}

    init {
        PanelStyler.applyBackground(panelView(), panelShape(), 2131100324)
        titleView().setTextColor(ColorResources.color(context, 2131100401))
        listContainer().setBackgroundColor(ColorResources.color(context, 2131100336))
    }

    fun setOnFinishAction(action0: () -> Unit) {
        onFinish = action0
    }

    override fun finish() {
        hide {
            // Runs inside the block passed to hide, so the status bar is restored in the same step
            // as the finish action.
            StatusBarUtils.setStatusBarColor(ContextUtils.getActivity(context), liveRoom.bgColor)
            onFinish()
        }
    }

    override fun createAdapter(): BaseLoadMoreAdapter<*, *> = LiveUserAdapter()

    override fun createRecyclerView(): RgRecyclerView<*> = object : LoadMoreKeyRecyclerView<LiveUser, LiveUserResponse>(context) {
        // doOnNext runs before subscribers get the page, so every LiveUser the adapter receives
        // already has this room set.
        override fun getListWithLoadMoreKey2(key: Any?) = LiveApi.listUsers(liveRoom, key).doOnNext { response ->
            response.data.forEach { it.liveRoom = liveRoom }
        }
    }

    override fun show() {
        super.show()
        // Uses the same color resource as the panel background set in init; finish() puts
        // liveRoom.bgColor back.
        StatusBarUtils.setStatusBarColor(ContextUtils.getActivity(context), ColorResources.color(context, 2131100324))
    }

}

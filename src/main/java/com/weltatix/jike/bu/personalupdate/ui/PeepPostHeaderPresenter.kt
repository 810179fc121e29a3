/*
 * Fills a toolbar with a header for another user's page: a back button, the user's screen name and
 * a follow button. The constructor does all the work. It inflates the header layout into the given
 * container, binds the views from that container, then wires the clicks and the follow controls
 * for the given user.
 */
package com.weltatix.jike.bu.personalupdate.ui

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.weltatix.jike.R
import com.weltatix.jike.bu.main.ui.MainActivity
import com.weltatix.jike.core.util.ViewInflater
import com.weltatix.jike.library.data.server.meta.user.User
import app.account2.AccountHelper as AccountManager
import route.Navigator
import com.weltatix.jike.component.user.follow.FollowController as FollowPresenter
import com.weltatix.jike.component.user.follow.FollowButton
import io.belvinor.android.sdk.ktx.view.visibleIf

/**
 * 路人动态 - 页头
 */
class PeepPostHeaderPresenter(container: ViewGroup, user: User, back: () -> Unit) {


    //返回
    @BindView(R.id.iv_back)
    lateinit var ivBack: View
    //昵称
    @BindView(R.id.tv_screen_name)
    lateinit var tvScreenName: TextView
    //关注按钮
    @BindView(R.id.btn_follow)
    lateinit var btnFollow: FollowButton

    init {
        // The layout has to be inflated before binding, so that the bound ids exist in the
        // container.
        ViewInflater.inflateInto(container.context, R.layout.layout_peep_post_header, container)
        ButterKnife.bind(this, container)

        ivBack.setOnClickListener { back() }
        // A long press on back opens MainActivity, and returning true marks the long press as
        // handled.
        ivBack.setOnLongClickListener {
            Navigator.startActivity(container.context, MainActivity::class.java)
            true
        }

        tvScreenName.text = user.screenName()
        // visibleIf gets a check that the user is not the signed-in account, and a follow
        // controller is attached only when that call returns non-null.
        btnFollow
                .visibleIf(true) { !AccountManager.instance().isMe(user) }
                ?.let { FollowPresenter(btnFollow, user) }

    }
}

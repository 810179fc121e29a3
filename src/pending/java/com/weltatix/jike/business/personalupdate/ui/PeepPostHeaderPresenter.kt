/*
 * Inflates the peep-post header into the given container, binds its views and wires them up, all
 * inside init, so the header is fully set up once constructed. The back arrow calls the supplied
 * callback on tap and opens MainActivity on long press. The header shows the user's screen name
 * and attaches a follow presenter to the follow button.
 */
package com.weltatix.jike.business.personalupdate.ui

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.weltatix.jike.R
import com.weltatix.jike.business.main.ui.MainActivity
import com.weltatix.jike.core.util.ViewInflater
import com.weltatix.jike.library.data.server.meta.user.User
import com.weltatix.jike.global.AccountManager
import com.weltatix.jike.global.Navigator
import com.weltatix.jike.ktx.common.visibleIf
import com.weltatix.jike.ui.presenter.FollowPresenter
import com.weltatix.jike.view.widget.FollowButton

class PeepPostHeaderPresenter(container: ViewGroup, user: User, back: () -> Unit) {

    @BindView(R.id.iv_back)
    lateinit var ivBack: View

    @BindView(R.id.tv_screen_name)
    lateinit var tvScreenName: TextView

    @BindView(R.id.btn_follow)
    lateinit var btnFollow: FollowButton

    init {
        ViewInflater.inflate(container.context, R.layout.header_peep_post, container)
        // Binding must follow inflation, since the bound ids only exist in the container after the
        // header layout is added.
        ButterKnife.bind(this, container)

        ivBack.setOnClickListener {
            back()
        }
        ivBack.setOnLongClickListener {
            Navigator.startActivity(container.context, MainActivity::class.java)
            // Returning true consumes the long press, so the tap handler does not also fire.
            true
        }

        tvScreenName.text = user.screenName()
        // the follow button is only shown for other users
        if (btnFollow.visibleIf(true) { !AccountManager.instance().isMe(user) } != null) {
            FollowPresenter(btnFollow, user)
        }
    }
}

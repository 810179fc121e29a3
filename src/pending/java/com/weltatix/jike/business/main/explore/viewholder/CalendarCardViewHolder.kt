package com.weltatix.jike.business.main.explore.viewholder

import android.view.View

import butterknife.BindView

import com.b.a.b.b_2
import com.weltatix.jike.business.sso.a.ShortcutSwitch
import com.weltatix.jike.core.scaffold.recyclerview.RecyclerHost
import com.weltatix.jike.data.server.meta.explore.CalendarCard
import com.weltatix.jike.global.AccountManager
import com.weltatix.jike.global.Navigator
import com.weltatix.jike.global.a.EventBus

import io.reactivex.b.c_2

class CalendarCardViewHolder(view: View, host: RecyclerHost<*>) : BaseCardViewHolder<CalendarCard>(view, host) {
    @BindView
    lateinit var layCalendarBottom: View
    @BindView
    lateinit var ivShare: View

    private val presenter: CalendarCardPresenter
    private var subscription: c_2? = null

    init {
        // The presenter binds its own fields from itemView, so both objects hold views from the
        // same layout.
        presenter = CalendarCardPresenter(itemView)
    }

    override fun bindClickListeners() {
        super.bindClickListeners()
        b_2.c(itemView).e {
            Navigator.openLink(itemView.context, currentItem().featuredContent.url)
            notifyItemClick()
        }
        b_2.c(ivShare).e {
            Navigator.shareCalendarCard(context(), currentItem())
        }
        b_2.g(ivShare).e {
            // This reuses the share handler above by simulating a click on ivShare, then posts
            // ShortcutSwitch.
            ivShare.performClick()
            EventBus.post(ShortcutSwitch())
        }
    }

    override fun bindData(card: CalendarCard, item: CalendarCard, position: Int) {
        presenter.bind(item)
        if (AccountManager.instance().isLogin()) {
            // Once logged in, the earlier login handler is released and dropped.
            if (subscription != null) {
                subscription!!.a()
                subscription = null
            }
        } else {
            // Logged-out users get sent to login when tapping the bottom panel
            subscription?.a()
            subscription = b_2.c(layCalendarBottom).e {
                Navigator.startLogin(layCalendarBottom.context)
            }
        }
    }
}

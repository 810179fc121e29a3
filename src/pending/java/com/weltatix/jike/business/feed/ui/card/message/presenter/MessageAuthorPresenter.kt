/*
 * Fills the author row of a message card: avatar and screen name for a UserMessage, plus location
 * name and distance for an OriginalPost. The constructor binds the views from the holder's
 * itemView and registers the click blocks once. bindMessage must then be called for each message;
 * it stores the message in a field that those blocks read when clicked. The screen name and
 * location text forward their clicks to the avatar and location icon, so each action lives in one
 * place.
 */
package com.weltatix.jike.business.feed.ui.card.message.presenter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.b.a.b.b_2
import com.weltatix.jike.analytics.Analytics
import com.weltatix.jike.business.core.viewholder.BaseViewHolder
import com.weltatix.jike.business.user.UserSliceBuilder
import com.weltatix.jike.core.callback.NightCallback
import com.weltatix.jike.library.data.server.meta.type.message.Message
import com.weltatix.jike.library.data.server.meta.type.message.OriginalPost
import com.weltatix.jike.data.server.meta.type.message.UserMessage
import com.weltatix.jike.library.data.server.meta.user.User
import com.weltatix.jike.global.Navigator
import com.weltatix.jike.ktx.common.allVisibleIf
import com.weltatix.jike.ktx.common.takeVisibleIf
import com.weltatix.jike.ui.image.AvatarLoader
import io.belvinor.android.widget.slicetext.SliceTextView

class MessageAuthorPresenter<in T : Message>(vh: BaseViewHolder<T>) {

    @BindView
    lateinit var ivAvatar: ImageView
    @BindView
    lateinit var stvScreenName: TextView
    @BindView
    lateinit var layAuthor: View
    @BindView
    lateinit var ivPoi: ImageView

    @BindView
    lateinit var tvPoi: TextView
    @BindView
    lateinit var tvDistance: TextView

    private var message: Message? = null

    init {
        // Binding must come first, because the blocks below touch the lateinit views.
        ButterKnife.bind(this, vh.itemView)
        b_2.c(ivAvatar).e {
            // The field is copied to a local so the type check can smart-cast it. Before
            // bindMessage runs the field is null, and the block does nothing.
            val message = message
            if (message is UserMessage) {
                Navigator.openUserPage(ivAvatar.context, message.user)
                Analytics.trackClick(message, "view_user")
            }
        }
        // A SliceTextView gets its click from the slice builder in bindUser instead, so this
        // forwarding is attached only to other text views.
        stvScreenName.takeIf { it !is SliceTextView }?.let {
            b_2.c(it).e {
                ivAvatar.performClick()
            }
        }

        b_2.c(ivPoi).e {
            val message = message
            if (message is OriginalPost && message.poi != null) {
                // The page opens only when poiId is non-null, but the click is tracked whenever
                // poi is set.
                message.poi?.poiId?.let {
                    Navigator.openPoiPage(ivPoi.context, it)
                }
                Analytics.trackClick(message, "view_location")
            }
        }

        b_2.c(tvPoi).e {
            ivPoi.performClick()
        }
    }

    fun bindMessage(message: Message) {
        this.message = message
        // The nested blocks run only when takeVisibleIf returns non-null for layAuthor.
        layAuthor.takeVisibleIf { message is UserMessage }?.apply {
            listOf<View>(ivAvatar, stvScreenName).allVisibleIf { message is UserMessage }
                    .takeIf { it }
                    ?.let {
                        bindUser((message as UserMessage).user)
                    }

            listOf<View>(ivPoi, tvPoi).allVisibleIf { message is OriginalPost && message.hasPoi() }
                    .takeIf { it }
                    ?.let {
                        tvPoi.text = (message as OriginalPost).poi.name
                    }
            tvDistance.takeVisibleIf { message is OriginalPost && message.hasDistance() }
                    ?.apply { text = (message as OriginalPost).distance }
        }
    }

    private fun bindUser(user: User) {
        AvatarLoader.load(user, ivAvatar)
        (stvScreenName as? SliceTextView)
                ?.run {
                    setNightCallback(object : NightCallback {
                        override fun call() {
                            val builder = UserSliceBuilder(user)
                            builder.onClick { ivAvatar.performClick() }
                            builder.setNameColor(stvScreenName.currentTextColor)
                            setSlices(builder.build(this@run))
                        }
                    })
                    return
                }
        stvScreenName.text = user.screenName()
    }
}

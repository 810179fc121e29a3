/*
 * Fills the author header of a post card with an avatar, a username line ending with an action
 * string, a timestamp, and optional point-of-interest, distance and collect views. The constructor
 * binds the views and wires the click handlers once. bind is then called for each message and
 * stores it. The avatar and POI click handlers read that stored message, so before the first bind
 * they navigate nowhere. When the recycler host is a PersonalUpdateHolder that is updating, avatar
 * clicks shake the avatar instead of opening the user.
 */
package com.weltatix.jike.business.feed.ui.card.post.presenter

import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.jakewharton.rxbinding2.view.RxView
import com.weltatix.jike.R
import com.weltatix.jike.analytics.Analytics
import com.weltatix.jike.business.collection.CollectionHelper
import com.weltatix.jike.business.core.viewholder.BaseViewHolder
import com.weltatix.jike.business.feed.binder.FeedCardBinder
import com.weltatix.jike.business.personalupdate.ui.PersonalUpdateHolder
import com.weltatix.jike.business.user.UserSliceBuilder
import com.weltatix.jike.core.log.Logger
import com.weltatix.jike.library.data.server.meta.type.message.OriginalPost
import com.weltatix.jike.library.data.server.meta.type.message.UgcMessage
import com.weltatix.jike.global.Navigator
import com.weltatix.jike.ktx.common.colorOf
import com.weltatix.jike.ktx.common.setVisibleIf
import com.weltatix.jike.ktx.common.showIf
import com.weltatix.jike.ui.image.AvatarLoader
import com.weltatix.jike.widget.view.ConvertView
import io.belvinor.android.widget.slicetext.SliceTextView
import slicetext.TextSlice

/**
 * the post item header
 */
class UgcAuthorPresenter<T : UgcMessage>(
        vh: BaseViewHolder<T>,
        private val hideCollect: Boolean,
        withLocation: Boolean,
        private val showRelativeTime: Boolean,
        private val getActionStr: (T) -> String)
{

    /**
     * Null when the recycler host is not a PersonalUpdateHolder, so the avatar click then always
     * takes the navigation branch.
     */
    private val personalUpdateHolder = vh.recyclerHost() as? PersonalUpdateHolder

    @BindView(R.id.iv_avatar)
    lateinit var ivAvatar: ImageView

    @BindView(R.id.stv_username)
    lateinit var stvUsername: SliceTextView
    @BindView(R.id.tv_subtitle)
    lateinit var tvSubtitle: TextView

    @BindView(R.id.tv_poi)
    lateinit var tvPoi: TextView

    @BindView(R.id.iv_poi)
    lateinit var ivPoi: View

    @BindView(R.id.tv_distance)
    lateinit var tvDistance: TextView

    @BindView(R.id.iv_collect)
    lateinit var ivCollect: ConvertView

    @BindView(R.id.lay_user_info)
    lateinit var layUserInfo: View

    /**
     * Exists only when withLocation is true, and bind passes each message to it.
     */
    private val locationBinder: UgcMessagePresenter? = if (withLocation) UgcMessagePresenter(vh.itemView) else null

    /**
     * Written by bind and read by the click handlers. It stays null until the first bind.
     */
    private var message: UgcMessage? = null

    init {
        // Must run before any @BindView field is read, since reading an unset lateinit field
        // throws.
        ButterKnife.bind(this, vh.itemView)
        // Tags the username view with the card's root view under the slice_text_root_view key.
        stvUsername.setTag(R.id.slice_text_root_view, vh.itemView)
        // The ?.let block runs only when showIf yields the view, so the collect binding is
        // attached only when hideCollect is false.
        ivCollect.showIf { !hideCollect }?.let {
            FeedCardBinder.bindCollect(vh, ivCollect, null)
        }

        RxView.clicks(ivAvatar)
                .subscribe {
                    if (personalUpdateHolder?.isUpdating() == true) {
                        // 更新数据期间，点击用户头像有抖动反馈
                        avatarView.startAnimation(AnimationUtils.loadAnimation(avatarView.context, R.anim.shake))
                    } else {
                        message?.apply {
                            Navigator.toUser(avatarView.context, user)
                            Analytics.track(this, "view_user")
                        }
                    }
                }
        RxView.clicks(tvPoi)
                .subscribe {
                    // Navigation happens only when the message is an OriginalPost with a POI and a
                    // non-null poiId. Any other case does nothing.
                    message?.let { it as? OriginalPost }?.takeIf { it.hasPoi() }?.poi?.poiId?.also {
                        Navigator.toPoi(poiView.context, it)
                    }
                }
        // Forwards icon taps to the POI label, so both views share the one handler above.
        RxView.clicks(ivPoi).subscribe {
            poiView.performClick()
        }
        RxView.clicks(layUserInfo)
                .subscribe {
                    // Tapping the user info area acts as a tap on the whole card.
                    vh.itemView.performClick()
                }
    }

    val poiView: TextView
        get() = tvPoi

    val avatarView: ImageView
        get() = ivAvatar

    fun bind(message: T) {
        this.message = message
        if (!hideCollect) {
            // Collect state is updated before the null-user check, so it still reflects this
            // message even if bind returns early.
            CollectionHelper.collect(message, ivCollect)
        }
        // A null user is reported and bind returns early. The name, subtitle and location views
        // then keep whatever they showed before.
        if (message.user == null) {
            Logger.reporter.report(IllegalStateException("user message ${message.id} ${message.type} user is null"))
            return
        }
        AvatarLoader.load(message.user, ivAvatar)

        // Name slices click through to the avatar, so the shake-while-updating rule applies to
        // them as well. The action text is appended after the user slices.
        stvUsername.setNightCallback {
            val sliceList = mutableListOf<TextSlice>()
            val sliceBuilder = UserSliceBuilder(message.user)
            sliceBuilder.textColor(stvUsername.context.colorOf(R.color.jike_text_dark_gray))
            sliceBuilder.onClick { avatarView.performClick() }
            sliceBuilder.build(stvUsername).also { sliceList.addAll(it) }

            sliceList.add(TextSlice(getActionStr(message)))
            stvUsername.setSlices(sliceList)
        }
        tvSubtitle.text = (if (showRelativeTime) message.createdAt.relativeText() else message.createdAt.absoluteText())

        // setVisibleIf returns whether the views were shown. The name is set only in that case, so
        // the cast to OriginalPost holds.
        val updateLocationViews = arrayOf(ivPoi, tvPoi).toList().setVisibleIf {
            message is OriginalPost && message.hasPoi()
        }
        if (updateLocationViews) {
            tvPoi.text = (message as OriginalPost).poi.name
        }

        // The distance text and the view_location event happen only when showIf yields the view.
        tvDistance.showIf { message is OriginalPost && message.hasDistance() }
                ?.apply {
                    text = (message as OriginalPost).distance
                    Analytics.track(message, "view_location")
                }

        locationBinder?.bind(message, showRelativeTime)
    }
}

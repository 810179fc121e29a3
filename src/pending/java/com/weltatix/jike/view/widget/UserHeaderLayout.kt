/*
 * Header card showing the signed-in user's avatar, name and subtitle, or a login prompt when
 * signed out. The constructor inflates and binds the views, and while attached the view listens on
 * the event bus so a LoadEvent refreshes the name. bindUser, called after construction, fixes the
 * content to the login state at that moment. trackProfileDesc reports a show only when that call
 * left the subtitle visible.
 */
package com.weltatix.jike.view.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.weltatix.jike.R
import com.weltatix.jike.core.da.view.DaFrameLayout
import com.weltatix.jike.core.da.view.DaImageView
import com.weltatix.jike.core.da.view.DaTextView
import com.weltatix.jike.core.callback.ActionCallback
import com.weltatix.jike.core.callback.BundleCallback
import com.weltatix.jike.core.util.ResourceUtils
import com.weltatix.jike.util.RegexUtil
import com.weltatix.jike.util.TextFormatUtils
import com.weltatix.jike.glide.request.ImageLoader
import com.weltatix.jike.global.JUser
import com.weltatix.jike.global.Navigator
import com.weltatix.jike.global.bus.EventBusHelper
import com.weltatix.jike.ktx.common.ColorUtils
import com.weltatix.jike.ktx.common.TextViewUtils
import com.weltatix.jike.bus.event.LoadEvent
import com.weltatix.jike.model.api.Analytics
import com.weltatix.jike.ui.image.AvatarLoader
import com.weltatix.jike.widget.view.ColorDrawableHelper
import org.greenrobot.eventbus.Subscribe

class UserHeaderLayout : DaFrameLayout {

    @BindView(R.id.ivAvatar)
    lateinit var ivAvatar: DaImageView
    @BindView(R.id.tvUsername)
    lateinit var tvUsername: DaTextView
    @BindView(R.id.tvLeadToLogin)
    lateinit var tvLeadToLogin: TextView
    @BindView(R.id.tvProfileDesc)
    lateinit var tvProfileDesc: DaTextView
    /**
     * Bound to the laySetting view; bindUser shows it only when logged in, and trackProfileDesc
     * tests its visibility.
     */
    @BindView(R.id.laySetting)
    lateinit var layProfileDesc: View
    @BindView(R.id.ivProfileDesc)
    lateinit var ivProfileDesc: DaImageView
    @BindView(R.id.layUserInfo)
    lateinit var layUserInfo: GradualLinearLayout

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        initView()
    }

    fun initView() {
        if (isInEditMode) return
        View.inflate(context, R.layout.layout_user_header, this)
        // Must follow the inflate, since each @BindView id is looked up among the inflated
        // children.
        ButterKnife.bind(this)
        setNightCallback(ActionCallback { setBackgroundColor(ColorUtils.getColor(context, R.color.jike_background_gray)) })
        ColorDrawableHelper.background(R.color.jike_background_white).cornerRadius(8f).applyTo(layUserInfo)
        ColorDrawableHelper.shadow().elevation(8f).cornerRadius(8f).applyTo(layUserInfo)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (isInEditMode) {
            return
        }
        // Paired with the unregister in onDetachedFromWindow, so the bus only reaches this view
        // while attached.
        EventBusHelper.register(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (isInEditMode) {
            return
        }
        EventBusHelper.unregister(this)
    }

    @Subscribe
    fun onEvent(event: LoadEvent) {
        // Replaces the name text with JUser's current name whatever the login state.
        tvUsername.text = JUser.instance().userName()
    }

    fun bindUser() {
        val jUser = JUser.instance()
        // Taken once; every branch and lambda below uses this snapshot, so a later login shows
        // only after bindUser runs again.
        val isLoggedIn = jUser.isLoggedIn()
        ivAvatar.setNightCallback(BundleCallback<Boolean> { isDayMode ->
            if (!isDayMode) {
                // Outside day mode the avatar's image is cleared through ImageLoader before it is
                // loaded again.
                ImageLoader.clear(ivAvatar)
            }
            if (isLoggedIn) {
                AvatarLoader.loadCurrentUser(ivAvatar)
            } else {
                ivAvatar.setImageResource(R.drawable.placeholder_default_avatar)
            }
        })

        tvUsername.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimension(R.dimen.text_18))
        tvUsername.setTextColor(ColorUtils.getColor(context, R.color.jike_text_dark_gray))
        tvUsername.text = if (isLoggedIn) JUser.instance().userName() else ResourceUtils.getString(R.string.click_to_login)

        // When run, the lambda logs the subtitle and opens the user's page if logged in at bind
        // time, else the login screen.
        com.b.a.b.b.c(layUserInfo).b(io.reactivex.c.f<Any> {
            if (isLoggedIn) {
                Analytics.trackClick(Analytics.event("personal_page_subtitle", null).params("text", tvProfileDesc.text.toString()))
                Navigator.toUserPage(context, JUser.instance().user())
            } else {
                Navigator.toLogin(context, true)
            }
        }).g()

        if (isLoggedIn) {
            tvLeadToLogin.visibility = View.GONE
            layProfileDesc.visibility = View.VISIBLE
            val userData = JUser.instance().user()
            // With no visit description and a followedCount of 12, desc is "12 人关注"; if statsCount
            // is null the template prints "null 人关注".
            val desc = if (userData.profileVisitDescription.isNullOrEmpty()) {
                "${userData.statsCount?.followedCount} 人关注"
            } else {
                userData.profileVisitDescription
            }
            ivProfileDesc.setNightCallback(ActionCallback {
                // The icon uses the same emptiness test as desc: follower icon beside the follow
                // count, view icon beside the visit description.
                ivProfileDesc.setImageResource(if (userData.profileVisitDescription.isNullOrEmpty()) R.drawable.ic_personal_tab_follower else R.drawable.ic_personal_tab_view)
            })

            tvProfileDesc.setNightCallback(ActionCallback {
                // desc is passed with two colours and RegexUtil.NUMBER_PATTERN so matched numbers
                // can be coloured apart from the rest.
                TextFormatUtils.highlight(tvProfileDesc, desc, R.color.jike_text_dark_gray, R.color.jike_text_medium_gray, RegexUtil.NUMBER_PATTERN)
            })

            tvUsername.setNightCallback(ActionCallback {
                TextViewUtils.setRightDrawable(tvUsername, R.drawable.ic_common_arrow_right)
            })
        } else {
            layProfileDesc.visibility = View.GONE
            tvLeadToLogin.visibility = View.VISIBLE
            tvLeadToLogin.text = resources.getString(R.string.login_description)

            // Cleared at once and again in the callback, removing the arrow a logged-in bind may
            // have set earlier.
            TextViewUtils.setRightDrawable(tvUsername, null)
            tvUsername.setNightCallback(ActionCallback {
                TextViewUtils.setRightDrawable(tvUsername, null)
            })
        }

    }

    fun trackProfileDesc() {
        // Only a logged-in bind makes this visible, so signed-out headers send no show event.
        if (layProfileDesc.visibility == View.VISIBLE) {
            Analytics.trackShow(Analytics.event("personal_page_subtitle", null).params("text", tvProfileDesc.text.toString()))
        }
    }
}

/*
 * Builds the find-user page header from one inflated layout: a contacts row, a Weibo row and a
 * privacy tip banner. The init block binds the fields, wraps each included row in an
 * IncludeOptionHolder, then calls setUpOptions, so binding must come first. Each row's badge stays
 * until a stored flag is set when that row is opened with its account bound. Both row clicks go
 * through Navigator.requireLogin. The privacy banner is driven by a DiscoverTipTask and is only
 * started for users with a phone or Weibo account bound.
 */
package com.weltatix.jike.business.finduser.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.jakewharton.rxbinding2.view.RxView
import com.weltatix.jike.R
import com.weltatix.jike.business.login.ui.BindPhoneUiParam
import com.weltatix.jike.business.sso.weibo.SsoWeiboUtil
import com.weltatix.jike.business.tip.DiscoverTipTask
import com.weltatix.jike.core.AppContext
import com.weltatix.jike.core.util.ResourceUtils
import com.weltatix.jike.global.Navigator
import com.weltatix.jike.global.RgUser
import com.weltatix.jike.ktx.common.setDrawableLeft
import com.weltatix.jike.ktx.common.setVisibleIf
import com.weltatix.jike.model.api.AccountApi
import com.weltatix.jike.util.ActivityUtils
import com.weltatix.jike.view.widget.fadeOut
import com.weltatix.jike.widget.tracking.AlphaAnimationListener
import com.weltatix.jike.widget.tracking.TrackingHelper
import com.weltatix.jike.widget.view.ViewStyler

import org.jetbrains.anko.dip

/**
 * 生成找人页的头部视图
 */
class FindUserHeaderPresenter(container: ViewGroup, private val pageName: String) {

    private val context = container.context
    /**
     * Inflated with attachToRoot false, so whoever owns container must add contentView to it.
     */
    val contentView: View =
            LayoutInflater.from(context).inflate(R.layout.header_find_user, container, false)

    /**
     * Wraps one included option row: a title and a badge, with the badge styled as a round white
     * chip with a yellow 2f stroke.
     */
    class IncludeOptionHolder(container: View) {
        @BindView(R.id.tv_title)
        lateinit var tvTitle: TextView
        @BindView(R.id.tv_badge)
        lateinit var tvBadge: TextView

        init {
            // Binding against the row view, not the whole header, lets both includes reuse the ids
            // tv_title and tv_badge without clashing.
            ButterKnife.bind(this@IncludeOptionHolder, container)

            ViewStyler.bordered(R.color.jike_background_white)
                .radius(Float.MAX_VALUE)
                .strokeWidth(2f)
                .strokeColor(R.color.jike_yellow)
                .into(tvBadge)
        }
    }

    @BindView(R.id.lay_private_tip)
    lateinit var layPrivateTip: RelativeLayout
    @BindView(R.id.tv_ok)
    lateinit var tvOk: TextView

    @BindView(R.id.lay_header_contacts)
    lateinit var layHeaderContacts: View
    private val contactsOption: IncludeOptionHolder

    @BindView(R.id.lay_header_weibo)
    lateinit var layHeaderWeibo: View
    private val weiboOption: IncludeOptionHolder

    init {
        // Must run before the holders below are built, because they read layHeaderContacts and
        // layHeaderWeibo; reading an unbound lateinit would throw.
        ButterKnife.bind(this, contentView)

        contactsOption = IncludeOptionHolder(layHeaderContacts)
        weiboOption = IncludeOptionHolder(layHeaderWeibo)

        setUpOptions()
    }

    private fun setUpOptions() {
        contactsOption.tvTitle.text = "通讯录好友"
        contactsOption.tvTitle.setDrawableLeft(R.drawable.ic_share_phonebook, context.dip(24f))
        // The flag defaults to false when absent, so a fresh install shows the badge.
        contactsOption.tvBadge.setVisibleIf { !AppContext.preferences().get("contacts_badge_shown", false) }
        weiboOption.tvTitle.text = "微博好友"
        weiboOption.tvTitle.setDrawableLeft(R.drawable.ic_share_weibo, context.dip(24f))
        weiboOption.tvBadge.setVisibleIf { !AppContext.preferences().get("weibo_badge_shown", false) }

        // After login: with no phone bound, open the bind-phone screen with a contacts subtitle.
        // Otherwise clear the badge, store the flag and open contact friends tagged with pageName.
        bindClick(layHeaderContacts) {
            Navigator.checkPhoneBound(onNotBound = {
                Navigator.startBindPhone(BindPhoneUiParam().subtitle(ResourceUtils.getString(R.string.contact_bind_phone_tip)))
            }, onBound = {
                contactsOption.tvBadge.visibility = View.GONE
                AppContext.preferences().put("contacts_badge_shown", true)
                Navigator.startContactFriends(contentView.context, pageName)
            })
        }

        bindClick(layHeaderWeibo) {
            // Without Weibo, only a confirm dialog is shown and the badge is left as is.
            if (!RgUser.instance().isWeiboBound()) {// 没有微博帐号
                ActivityUtils.showConfirmDialog(contentView.context, R.string.start_weibo_confirm_msg, R.string.to_bind, {
                    SsoWeiboUtil.bindWeibo()
                })
            } else {
                // Hiding the view updates this header, and the stored flag keeps later headers
                // from showing the badge.
                weiboOption.tvBadge.visibility = View.GONE
                AppContext.preferences().put("weibo_badge_shown", true)
                Navigator.startActivity(contentView.context, WeiboFriendsActivity::class.java)
            }
        }

        val account = RgUser.instance()

        // 半隐私提示
        // 绑定微博或手机才显示
        if (account.isPhoneBound() || account.isWeiboBound()) {
            // When the task calls onShow, the banner appears and tvOk is styled. Tapping it calls
            // markShown, opens privacy settings and fades the banner out.
            object : DiscoverTipTask(contentView.context) {
                override fun onShow() {
                    layPrivateTip.visibility = View.VISIBLE
                    ViewStyler.solid(R.color.jike_blue).into(tvOk)
                    TrackingHelper.attach(tvOk, AlphaAnimationListener())
                    RxView.clicks(tvOk).doOnNext {
                        markShown()
                        Navigator.startPrivacySetting(contentView.context)
                        layPrivateTip.fadeOut()
                    }.subscribe()
                }
            }.start()
        }

        // 请求一下 undiscoverableByWeiboUser
        if (account.isWeiboBound()) {
            // The safe calls turn a missing user, missing preferences or missing field into null,
            // and each of these triggers the update below.
            val undiscoverableByWeiboUser = RgUser.instance().currentUser()?.preferences?.undiscoverableByWeiboUser
            if (undiscoverableByWeiboUser == null) {
                // Writes false for this preference; the response is not used.
                AccountApi.updatePreference("undiscoverableByWeiboUser", false).subscribe()
            }
        }
    }

    /**
     * Every click on view is routed through requireLogin, with action passed as the process to
     * run.
     */
    private fun bindClick(view: View, action: () -> Unit) {
        RxView.clicks(view).subscribe {
            Navigator.requireLogin(contentView.context, process = action)
        }
    }
}

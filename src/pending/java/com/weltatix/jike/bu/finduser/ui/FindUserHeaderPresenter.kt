/*
 * Builds the header of the find-user screen by inflating header_find_user, binding its views and
 * configuring the contacts entry row. A click on that row passes through Navigator.runIfAllowed
 * and then runIfPhoneBound. Without a bound phone it opens the bind-phone login page; otherwise it
 * hides the badge, stores "contacts_badge_shown" and opens contacts. Phone and Weibo logins may
 * also get a one-time privacy tip, and a Weibo login whose undiscoverableByWeiboUser preference is
 * null sends false to the server. All of this runs from init, in order.
 */
package com.weltatix.jike.bu.finduser.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.jakewharton.rxbinding3.view.clicks
import com.weltatix.jike.R
import com.weltatix.jike.bu.login.ui.BindPhoneFragment
import com.weltatix.jike.common.tip.OnceTip
import com.weltatix.jike.core.AppConfig
import com.weltatix.jike.core.util.DimenUtils
import com.weltatix.jike.global.AccountManager
import com.weltatix.jike.global.Navigator
import com.weltatix.jike.net.api.AccountApi
import com.weltatix.jike.view.widget.ViewAnimUtil
import com.weltatix.jike.widget.touch.FadeIn
import com.weltatix.jike.widget.touch.TouchFeedback
import com.weltatix.jike.widget.view.FollowActions
import io.belvinor.android.sdk.ktx.content.dp
import io.belvinor.android.sdk.ktx.view.setDrawable
import io.belvinor.android.sdk.ktx.view.visibleIf

class FindUserHeaderPresenter(container: ViewGroup) {

    private val context = container.context
    /**
     * Inflated with attachToRoot false, so the caller must add contentView to its container.
     */
    val contentView: View = LayoutInflater.from(context).inflate(R.layout.header_find_user, container, false)
    @BindView(R.id.lay_private_tip)
    lateinit var layPrivateTip: RelativeLayout
    @BindView(R.id.tv_ok)
    lateinit var tvOk: TextView
    @BindView(R.id.lay_header_contacts)
    lateinit var layHeaderContacts: View
    private val includeOptionHolder: IncludeOptionHolder

    init {
        // Binding has to come first: IncludeOptionHolder needs layHeaderContacts, and setupViews
        // reads the lateinit fields, which would throw if they were still unbound.
        ButterKnife.bind(this, contentView)
        includeOptionHolder = IncludeOptionHolder(layHeaderContacts)
        setupViews()
    }

    /**
     * Every click on the view sends the block through handleContentClick, so it runs only when
     * Navigator.runIfAllowed permits it.
     */
    private fun bindContentClick(view: View, clickInternalBlock: () -> Unit) {
        view.clicks().c { handleContentClick(clickInternalBlock) }
    }

    private fun handleContentClick(clickInternalBlock: () -> Unit) {
        Navigator.runIfAllowed(contentView.context) { clickInternalBlock() }
    }

    private fun setupViews() {
        includeOptionHolder.tvTitle.text = "通讯录好友"

        includeOptionHolder.tvTitle.setDrawable(
                R.drawable.ic_contactsfriends,
                context.dp(44)
        )

        // The check reads the stored flag with a default of false, so the badge shows until the
        // contacts page has been opened once from this row.
        includeOptionHolder.tvBadge.visibleIf(BadgeShownCheck::shouldShowBadge)

        bindContentClick(layHeaderContacts) {
            Navigator.runIfPhoneBound(
                    unboundAction = LoginPageOpener::showLogin,
                    action = BadgeDismissAction(this)
            )
        }

        // showIfNeeded on the OnceTip base decides whether onShow actually runs.
        if (AccountManager.instance().isPhoneLogin() || AccountManager.instance().isWeiboLogin()) {
            PrivateTipAnimator(this@FindUserHeaderPresenter, contentView.context).showIfNeeded()
        }
        if (AccountManager.instance().isWeiboLogin()) {
            val undiscoverableByWeiboUser = AccountManager.instance().currentUser()?.preferences?.undiscoverableByWeiboUser
            // A null value, whether the user, the preferences or the field is missing, is the only
            // case that triggers the update to false; an existing true or false is left untouched.
            if (undiscoverableByWeiboUser == null) {
                AccountApi.updatePreference("undiscoverableByWeiboUser", false).a()
            }
        }
    }

    class IncludeOptionHolder(container: View) {
        @BindView(R.id.tv_title)
        lateinit var tvTitle: TextView
        @BindView(R.id.tv_badge)
        lateinit var tvBadge: TextView

        init {
            ButterKnife.bind(this, container)
            // A radius of Float.MAX_VALUE keeps the badge's corners fully round whatever its size,
            // giving a filled primary-colour pill with a thin outline.
            FollowActions
                    .fill(R.color.colorPrimary)
                    .radius(Float.MAX_VALUE)
                    .strokeWidth(2f)
                    .strokeColor(R.color.black15)
                    .into(tvBadge)
        }
    }

    private object BadgeShownCheck {
        internal fun shouldShowBadge(): Boolean {
            return !AppConfig.storage().get("contacts_badge_shown", false)
        }
    }

    private object LoginPageOpener {
        internal fun showLogin() {
            Navigator.startFragment(
                    BindPhoneFragment()
                            .withTitle(DimenUtils.getString(R.string.login))
            )
        }
    }

    /**
     * Runs only once a phone is bound. The flag is persisted before contacts open, so the badge
     * stays hidden when the header is rebuilt.
     */
    private class BadgeDismissAction(private val presenter: FindUserHeaderPresenter) : Function0<Unit> {
        override fun invoke() {
            presenter.includeOptionHolder.tvBadge.visibility = View.GONE
            AppConfig.storage().put("contacts_badge_shown", true)
            Navigator.startContacts(presenter.contentView.context)
        }
    }

    private class PrivateTipAnimator(private val presenter: FindUserHeaderPresenter, context: Context) : OnceTip(context) {
        /**
         * Makes the tip layout visible and styles the tvOk button. Tapping it marks the tip
         * dismissed, opens privacy settings and collapses the tip.
         */
        override fun onShow() {
            presenter.layPrivateTip.visibility = View.VISIBLE
            FollowActions
                    .outline(R.color.black15)
                    .rounded()
                    .into(presenter.tvOk)
            TouchFeedback.attach(presenter.tvOk, FadeIn())

            presenter.tvOk
                    .clicks()
                    .I { dismissTip(presenter, it) }
                    .a()
        }

        private fun dismissTip(presenter: FindUserHeaderPresenter, unit: Unit) {
            // The tip is marked dismissed before navigating away, so it is recorded even if the
            // user never returns to this screen.
            OnceTip.markDismissed()
            Navigator.startPrivacySetting(presenter.contentView.context)
            ViewAnimUtil.collapse(presenter.layPrivateTip)
        }
    }
}

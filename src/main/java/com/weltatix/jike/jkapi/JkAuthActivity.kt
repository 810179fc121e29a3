/*
 * Runs an authorization screen. It reads an auth request from the launching intent, loads the
 * requesting client's page of privileges, and shows them beside the signed-in user's avatar and
 * name. It then reports the user's choice back through authHelper. isValidIntent must set req
 * before any other method runs, since getPageContext, initViews and every click handler read it.
 * authPage stays null until the page loads. Each outcome answers the request with either an auth
 * code or a status number, and most outcomes then finish the activity.
 */
package com.weltatix.jike.jkapi

import app.account2.AccountHelper
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import share.auth.SendAuthRequest
import com.ralrero.jike.proto.ContentType
import com.ralrero.jike.proto.PageName
import com.weltatix.jike.business.account.R
import com.weltatix.jike.library.data.server.meta.jkapi.AuthPage
import com.weltatix.jike.library.data.server.meta.jkapi.AuthResult
import com.weltatix.jike.library.mod_scaffold.ui.activity.RgActivity
import app.image2.ImageLoader
import app.account.AccountAppLike
import app.request.respondWithCode
import app.request.respondWithStatus
import app.rxlifecycle.bindObservable
import app.shape.ShapeBackgrounds
import app.theme.dipToPx
import app.theme.getColor
import app.theme.getDimen
import app.page.ContentInfo
import app.page.TrackBuilder
import transform.DefaultCircleBorderTransformation
import app.util.ViewBinder
import app.util.applyTopMargin
import app.delegate.unsafeLazy
import account.binding.JkapiActivityAuthBinding

class JkAuthActivity : RgActivity() {

    // 绑定内容视图下的第一个子视图
    private val binding: JkapiActivityAuthBinding by unsafeLazy {
        // The layout's root is the first child of the content frame; if binding is read before the
        // layout is set, root is null and the !! throws.
        val root = (findViewById<View>(android.R.id.content) as? ViewGroup)?.getChildAt(0)
        ViewBinder.bind(JkapiActivityAuthBinding::class.java, root!!)
    }
    /**
     * Set only in isValidIntent; reading it earlier throws because it is lateinit.
     */
    private lateinit var req: SendAuthRequest
    private var authPage: AuthPage? = null

    /**
     * Both are fetched from AccountAppLike on first use, not when the activity is constructed.
     */
    private val authHelper by lazy { AccountAppLike.jkApi }
    private val repository by lazy { AccountAppLike.servicesInstance }

    override fun getLayoutResId() = R.layout.jkapi_activity_auth

    override fun onHomeAsUpClicked() {
        // Up-navigation answers with status -2 and does not call finish here.
        authHelper.respondWithStatus(req, -2)
    }

    override fun getPageName() = PageName.AUTHORIZATION_PAGE

    override fun getPageContext(): ContentInfo? {
        return ContentInfo.create(req.getAppId(), ContentType.AUTHORIZE)
    }

    override fun initWindow() {
        super.initWindow()

        binding.layContainer.applyTopMargin()
    }

    override fun initViews() {
        ImageLoader.factory.forView(binding.ivAvatar)
            .load(AccountHelper.getInstance().me.avatarImage?.picUrl)
            .transform(DefaultCircleBorderTransformation(activity))
            .into(binding.ivAvatar)
        binding.tvUsername.text = AccountHelper.getInstance().me.screenName()

        // Falls back to an empty app id when getAppId returns null, although isValidIntent already
        // rejected requests without one. bindObservable ties the subscription to this activity's
        // lifecycle.
        repository.getAuthPage(req.getAppId() ?: "", req.scope)
            .doOnError { onAuthError(it) }
            .bindObservable(this)
            .subscribe { page: AuthPage -> onPageLoaded(page) }

        // 权限区块背景
        ShapeBackgrounds.fillBuilderWithColor(R.color.bg_body_base_2).withShadowRadius(10f)
            .applyTo(binding.layPrivilege)
        // 取消按钮背景
        ShapeBackgrounds.strokeBuilderWithColor(R.color.tint_separator).withCornerRadius(4f)
            .applyTo(binding.tvReject)
        binding.tvReject.setOnClickListener { view: View -> onRejectClick(view) }
        // 确认按钮背景
        ShapeBackgrounds.fillBuilderWithColor(R.color.bg_jikeBlue).withShadowRadius(4f).applyTo(binding.tvAgree)
        binding.tvAgree.setOnClickListener { view: View -> onAgreeClick(view) }
    }

    private fun onAuthError(it: Throwable) {
        // A failed page load answers with status -3 and closes the screen.
        authHelper.respondWithStatus(req, -3)
        finish()
    }

    override fun isValidIntent(intent: Intent): Boolean {
        // Missing extras become an empty Bundle, which fails hasAppId and so rejects the intent.
        val request = SendAuthRequest(intent.extras ?: Bundle())
        if (!request.hasAppId()) return false
        this.req = request
        return true
    }

    private fun onPageLoaded(page: AuthPage) {
        // Kept so onAgreeClick can send this page's scopes.
        this.authPage = page
        // 标题
        title = "授权给" + page.clientName
        binding.tvAuthTitle.text = "${page.clientName}申请使用你的即刻账号下列数据权限："
        // 应用图标
        ImageLoader.factory.forContext(activity)
            .load(page.clientIcon)
            .into(binding.ivAppIcon)
        // 授权权限
        page.privileges.forEach { binding.layPrivilege.addView(createScopeView(it.description)) }
    }

    private fun createScopeView(text: String): TextView {
        return AppCompatTextView(activity).apply {
            setPadding(0, dipToPx(context, 10), 0, 0)

            setTextColor(getColor(this@JkAuthActivity, R.color.tint_secondary))

            val textSize = R.dimen.text_14
            // The dimension is already resolved to pixels, so it is applied as px rather than sp
            // to avoid scaling it twice.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimen(context, textSize).toFloat())
            this.text = "• $text"
        }
    }

    private fun onAgreeClick(view: View) {
        TrackBuilder.of(activity)
            .clickEvent("button_click")
            .contentInfo { setContent(binding.tvAgree.text.toString()) }
            .track()

        // The click is tracked in every case, but until the page has loaded nothing else happens.
        val page = authPage ?: return
        // Scopes are joined with commas; for example, privileges with scopes "a" and "b" send
        // "a,b".
        repository.authorize(req.getAppId() ?: "", page.privileges.joinToString(",") { it.scope })
            .doOnError { onAuthorizeError(it) }
            .doOnNext { onAuthorizeSuccess(it) }
            .doOnTerminate { onAuthorizeComplete() }
            .bindObservable(this)
            .subscribe()
    }

    private fun onAuthorizeError(it: Throwable) {
        authHelper.respondWithStatus(req, -3)
    }

    private fun onAuthorizeSuccess(it: AuthResult) {
        authHelper.respondWithCode(req, it.authCode)
    }

    private fun onAuthorizeComplete() {
        finish()
    }

    private fun onRejectClick(view: View) {
        TrackBuilder.of(activity)
            .clickEvent("button_click")
            .contentInfo { setContent(binding.tvReject.text.toString()) }
            .track()

        // Rejection answers with status -4 and closes the screen.
        authHelper.respondWithStatus(req, -4)
        finish()
    }
}

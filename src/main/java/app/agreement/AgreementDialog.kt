/*
 * Shows a modal consent dialog: an agreement page loads in a web view above a line of links, with
 * agree and disagree buttons, and the dialog's display and clicks are tracked. The companion keeps
 * the agreed version in a preference. showAgreement runs the first-time dialog and stores a
 * version; after that, checkUpdate asks the server and may show a changelog dialog built the same
 * way. Dialogs come from the private builder, and show3 inflates, wires and shows them.
 */
package app.agreement

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.api.AgreementApi
import app.dialog.createJDialogBuilder
import app.limit.AppConfig
import app.page.TrackBuilder
import route.Navigator
import app.rxlifecycle.PreferenceProperty
import app.rxlifecycle.bindObservableToContext
import com.jakewharton.rxbinding3.view.clicks
import app.services.ServiceLocator
import app.shape.ShapeBackgrounds
import io.reactivex.Single
import app.theme.getColor
import app.uikit.LinkSpan
import app.calvezo.AssetPages
import app.calvezo.WebViewAssetsManager
import com.weltatix.jike.R
import com.weltatix.jike.bu.web.ui.RgWebView
import com.weltatix.jike.library.data.server.meta.agreements.Agreements
import com.weltatix.jike.library.utils.arch.AppLifecycle
import spans.SpanTextBuilder.buildSpannable
import ui.binding.StatsBinding2

/**
 * Only the nested builder constructs instances; callback gets true for agree and false for
 * disagree, and type is sent as the tracking type of view and click events.
 */
class AgreementDialog private constructor(private val context: Context,
                                          private val type: String,
                                          private val callback: (Boolean) -> Unit) {

    private val disagreeText = "不同意并退出"
    private val agreeText = "同意"
    private var title: String = ""
    private var tailContent: CharSequence = ""
    private var urlObservable: Single<String>? = null
    /**
     * Assigned in show3 after setupView has wired the buttons; the click handlers read it only
     * when pressed, by which time the dialog exists.
     */
    private lateinit var dialog: Dialog

    private fun setupView(binding: StatsBinding2) {
        binding.tvRetry.let {
            val builder = SpannableStringBuilder()
            builder.append("加载失败，")
            val span = ForegroundColorSpan(getColor(context, R.color.jike_color_high))
            val start = builder.length
            builder.append("点击重试")
            // The span starts at the length before the second phrase was appended, so only that
            // phrase takes the highlight colour.
            builder.setSpan(span, start, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            it.text = SpannedString(builder)
        }

        val webView = RgWebView(context)
        webView.setOnLoadListener(object : RgWebView.PageListener {
            // A finished load hides the retry line and enables the agree button, whose handler
            // checks isEnabled, so agreeing needs at least one successful page load.
            override fun onPageFinished(url: String) {
                binding.tvRetry.visibility = View.GONE
                binding.secondText.isEnabled = true
            }

            override fun onProgressChanged2(newProgress: Int) {}

            override fun onPageStarted(url: String) {}
        })
        webView.onReceivedError = { _, _, _ ->
            binding.tvRetry.visibility = View.VISIBLE
        }
        // Index 0 makes the web view the container's first child, so it is drawn beneath the retry
        // line.
        binding.frameContainer.addView(webView, 0, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        // Returning true marks every long press as handled, so the web view's own long-press
        // handling does not run.
        webView.setOnLongClickListener { true }

        binding.tvRetry.setOnClickListener {
            webView.reload()
        }
        // The URL arrives asynchronously and each emitted value is loaded into the web view; with
        // a null source the whole chain is skipped and nothing loads.
        urlObservable?.doOnSuccess { webView.loadUrl(it) }?.toObservable()?.bindObservableToContext(context)?.subscribe()
        // Shared by both buttons: tracks the title and pressed label, then dismisses. It runs
        // after the callback, so the callback still sees the dialog showing.
        val onClickEvent = { content: String ->
            TrackBuilder.createFromContext(context).clickEvent("popup_window_click")
                    .contentInfo {
                        setTitle(title)
                        setContent(content)
                    }
                    .contentAddInfo { setType(type) }
                    .track()
            dialog.dismiss()
        }

        binding.secondText.let {
            it.text = agreeText
            ShapeBackgrounds.fillBuilderWithColor(R.color.bg_highlight).applyTo(it)
            it.clicks().subscribe { _ ->
                if (it.isEnabled) {
                    callback.invoke(true)
                    onClickEvent.invoke(agreeText)
                }
            }
        }
        binding.firstText.let {
            it.text = disagreeText
            ShapeBackgrounds.strokeBuilderWithColor(R.color.jike_color_xunguang_blue).applyTo(it)
            it.clicks().subscribe {
                callback.invoke(false)
                onClickEvent.invoke(disagreeText)
            }
        }

        binding.fifthText.text = title
        binding.thirdText.text = tailContent
        // Without LinkMovementMethod the LinkSpan ranges in the tail content would render but
        // ignore taps.
        binding.thirdText.movementMethod = LinkMovementMethod.getInstance()
    }

    fun show3() {
        val binding = StatsBinding2.inflate(LayoutInflater.from(context))
        setupView(binding)
        val layout = binding.root
        // setCancelable(false) blocks back presses and outside touches, so only the two buttons,
        // through onClickEvent, close the dialog.
        dialog = createJDialogBuilder(context)
                .setView(layout)
                .setCancelable(false)
                .show()
        TrackBuilder.createFromContext(context).viewEvent("popup_window_view")
                .contentInfo { setTitle(title) }
                .contentAddInfo { setType(type) }
                .track()
    }

    companion object AgreementHelper {

        /**
         * Stored under local_agreement_version with default 0; showAgreement and showChangelog
         * write it, resetAgreedVersion returns it to 0.
         */
        private var agreedVersion by PreferenceProperty<Int>("local_agreement_version", 0)

        // True while no agreement version has been stored yet
        fun isAgreed(): Boolean {
            return agreedVersion == 0
        }

        fun resetAgreedVersion() {
            agreedVersion = 0
        }

        private fun resetLifecycle() {
            AppLifecycle.instance.finishAll()
        }

        /**
         * Returns early until a positive version is stored, so the server is queried only after
         * the first-time agreement; showChangelog decides whether anything appears.
         */
        fun checkUpdate(activity: Activity) {
            val version = agreedVersion
            if (version <= 0) {
                return
            }
            AgreementApi.agreeThenCheck(version)
                    .toObservable()
                    .bindObservableToContext(activity)
                    .subscribe {
                        showChangelog(activity, it)
                    }
        }

        fun showAgreement(activity: Activity, onAgreed: () -> Unit) {
            showUserAgreementDialog(activity) { agree ->
                if (!agree) {
                    // finishAffinity closes this activity and those below it in the task that
                    // share its affinity.
                    activity.finishAffinity()
                } else {
                    // The store (which holds agreedVersion too) is cleared first. Any positive value here lets
                    // checkUpdate query the server from now on.
                    ServiceLocator.store.clear()
                    agreedVersion = 6
                    onAgreed()
                }
            }
        }

        private fun showUserAgreementDialog(activity: Activity, onAgreeResult: (Boolean) -> Unit) {
            // The privacy page ships as an asset zip; at first start no main screen has released it yet.
            WebViewAssetsManager.startAll(activity)
            val builder = AgreementDialogBuilder(activity, "local", onAgreeResult)
                    .setTitle("服务协议与隐私政策")
                    .setUrlObservable(AssetPages.privacyPage.observeUrl())

            val agreementTailContent = SpannableStringBuilder()
            agreementTailContent.append("点击查看")
            // The start argument is read before the append inside the end argument runs, so the
            // span covers exactly the appended label: with 4 characters present and a 6-character
            // label, it spans 4 to 10.
            agreementTailContent.setSpan(LinkSpan.create(activity, AppConfig.get().base.pageUrls.jikeAgreement) {
                Navigator.openUrl(activity, AppConfig.get().base.pageUrls.jikeAgreement, true)
            }, agreementTailContent.length, agreementTailContent.append("《用户协议》").length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            agreementTailContent.append(", ")

            agreementTailContent.setSpan(LinkSpan.create(activity, AppConfig.get().base.pageUrls.jikePrivacy) {
                Navigator.openUrl(activity, AppConfig.get().base.pageUrls.jikePrivacy, true)
            }, agreementTailContent.length, agreementTailContent.append("《隐私政策》").length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

            builder.setTailContent(SpannedString(agreementTailContent))
                    .build()
                    .show3()
        }

        private fun showChangelog(activity: Activity, agreements: Agreements) {
            // Without an update no dialog appears and the stored version stays as it is.
            if (agreements.hasUpdate()) {
                val changelogUrl = agreements.changelogUrl
                AgreementDialogBuilder(activity, "changelog") { agreed ->
                    if (agreed) {
                        // The new version is stored locally before the server call, whose result
                        // is not observed.
                        agreedVersion = agreements.version
                        AgreementApi.agree(agreements.version).subscribe()
                    } else {
                        // Declining calls AppLifecycle's finishAll rather than the finishAffinity
                        // used by the first-time dialog.
                        resetLifecycle()
                    }
                }
                        .setTitle(agreements.title)
                        .setUrlObservable(Single.just(changelogUrl))
                        .setTailContent(buildSpannable(agreements.tailContent, getColor(activity, R.color.jike_color_high)))
                        .build()
                        .show3()
            }
        }
    }

    /**
     * Chainable setters collect title, URL source and tail text; anything not set stays empty or
     * null. build copies current values into a fresh dialog, so later setter calls leave built
     * dialogs unchanged.
     */
    private class AgreementDialogBuilder(private val context: Context, private val type: String, private val callback: (Boolean) -> Unit) {
        private var urlObservable: Single<String>? = null
        private var title = ""
        private var tailContent: CharSequence = ""

        fun build(): AgreementDialog {
            val popupWindow = AgreementDialog(context, type, callback)
            popupWindow.title = this.title
            popupWindow.urlObservable = this.urlObservable
            popupWindow.tailContent = tailContent
            return popupWindow
        }

        fun setTailContent(tailContent: CharSequence): AgreementDialogBuilder {
            this.tailContent = tailContent
            return this
        }

        fun setTitle(title: String): AgreementDialogBuilder {
            this.title = title
            return this
        }

        fun setUrlObservable(urlObservable: Single<String>?): AgreementDialogBuilder {
            this.urlObservable = urlObservable
            return this
        }
    }
}

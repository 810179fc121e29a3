/*
 * Drives the entry bar for writing a personal update: it binds its views from rootView, registers
 * with EventBus and as the PostCreator listener, and turns that listener's calls (info text,
 * indicator, loading progress, refresh and close state) into view changes and short animations.
 * The info text falls back to a default chosen by whether the account has a bound phone. That
 * default is recomputed on LoginEvent and shown again if no custom text is set. onDestroy must be
 * called, since init holds the listener slot, the bus registration and possibly running animators.
 */
package com.weltatix.jike.business.personalupdate.ui

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.animation.addListener
import butterknife.BindView
import butterknife.ButterKnife
import com.b.a.b.b_2
import com.weltatix.jike.R
import com.weltatix.jike.event.LoginEvent
import com.weltatix.jike.business.personalupdate.create.PostCreator
import com.weltatix.jike.business.personalupdate.create.ui.PersonalUpdateEntryView
import com.weltatix.jike.util.showConfirmDialog
import com.weltatix.jike.core.AppContext
import com.weltatix.jike.core.da.view.DaTextView
import com.weltatix.jike.core.util.StringUtil
import com.weltatix.jike.core.util.ScreenUtil
import com.weltatix.jike.global.AccountManager
import com.weltatix.jike.global.bus.EventBus
import com.weltatix.jike.ktx.common.resolveColor
import com.weltatix.jike.ktx.common.whenTrue
import com.weltatix.jike.ui.helper.AvatarLoader
import com.weltatix.jike.view.widget.fadeIn
import com.weltatix.jike.view.widget.fadeOut
import com.weltatix.jike.widget.animation.cancelAnimator
import org.greenrobot.eventbus.Subscribe

class PersonalUpdateEntryPresenter(private val rootView: View) : PersonalUpdateEntryView {
    @BindView
    lateinit var loadingView: View

    @BindView
    lateinit var ivAvatar: ImageView

    @BindView
    lateinit var ivRefresh: ImageView

    @BindView
    lateinit var ivClose: ImageView

    @BindView
    lateinit var tvIndicator: TextView

    @BindView
    lateinit var tvInfo: TextView

    /**
     * Wraps loadingView; setLoadingProgress forwards progress values here.
     */
    private val nightModeView: NightModeView
    private var indicatorAnimator: ValueAnimator? = null
    /**
     * Last requested indicator state, checked instead of the view's visibility so a repeated
     * request doesn't restart the animation.
     */
    private var indicatorShown = false
    private var infoAnimator: ValueAnimator? = null
    /**
     * Both flags start false, so the first call that enables a button fades it in, and later calls
     * only act on a change.
     */
    private var refreshEnabled = false
    private var closeEnabled = false

    /**
     * Resolved at construction; resetInfoText refreshes it after a login.
     */
    private var defaultInfoText = defaultText()
    /**
     * True while the listener has given no custom text, so a login can swap in the new default.
     */
    private var useDefaultText = true

    init {
        // Must run before anything touches the lateinit views below, or they throw.
        ButterKnife.bind(this, rootView)

        b_2.c(rootView).e { PostCreator.open(rootView.context) }
        b_2.c(ivRefresh)
                .a { ivRefresh.isEnabled }
                .e { PostCreator.refresh() }
        b_2.c(ivClose)
                .a { ivClose.isEnabled }
                .e {
                    // PostCreator.abandon runs only from the confirm dialog's callback.
                    ivClose.context.showConfirmDialog(R.string.check_abandon_edited, R.string.confirm_abandon) {
                        PostCreator.abandon(true)
                    }
                }

        nightModeView = NightModeView(loadingView)

        // useDefaultText starts true, so this puts the default text into tvInfo.
        resetInfoText()
        EventBus.register(this)
        // Registered last, so listener calls arrive only once the views and the default text are
        // ready.
        PostCreator.setListener(this)
    }

    fun onDestroy() {
        PostCreator.setListener(null)
        EventBus.unregister(this)
        cancelIndicatorAnimator()
        cancelInfoAnimator()
    }

    private fun cancelIndicatorAnimator() {
        indicatorAnimator?.let {
            it.cancelAnimator(true)
            indicatorAnimator = null
        }
    }

    private fun cancelInfoAnimator() {
        infoAnimator?.let {
            it.cancelAnimator(true)
            infoAnimator = null
        }
    }

    private fun resetInfoText() {
        defaultInfoText = defaultText()
        if (useDefaultText) {
            updateInfoText(defaultInfoText, true)
        }
    }

    private fun setIndicatorVisible(visible: Boolean) {
        // A repeated state returns early, so a running animation isn't restarted.
        if (indicatorShown == visible) {
            return
        }
        indicatorShown = visible
        // A running opposite animation is cut off, and the new one starts from 0 or the full
        // height, not from where the old one stopped.
        cancelIndicatorAnimator()
        val maxWidth = ScreenUtil.getScreenWidth()
        val maxHeight = ScreenUtil.getScreenHeight()
        // AT_MOST screen bounds give the text's natural height even while the view is GONE.
        tvIndicator.measure(View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.AT_MOST)
                , View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST))
        val measuredHeight = tvIndicator.measuredHeight
        // Example: a measured height of 48 shows as 0 to 48 with alpha rising 0 to 1 over 300 ms,
        // and hides as 48 to 0 with alpha 1 to 0.
        indicatorAnimator = ValueAnimator.ofInt(if (visible) 0 else measuredHeight,
                if (visible) measuredHeight else 0).apply {
            addUpdateListener {
                tvIndicator.layoutParams.height = it.animatedValue as Int
                tvIndicator.alpha = if (visible) it.animatedFraction else 1 - it.animatedFraction
                tvIndicator.requestLayout()
            }
            // VISIBLE at the start so the growth is seen; GONE only at the end so the shrink stays
            // visible.
            addListener(
                    onStart = { if (visible) tvIndicator.visibility = View.VISIBLE },
                    onEnd = { if (!visible) tvIndicator.visibility = View.GONE }
            )
            duration = 300
            start()
        }
    }

    private fun updateInfoText(text: String, animate: Boolean) {
        // Equal text returns early, so repeated calls don't restart a fade.
        if (text == tvInfo.text) {
            return
        }
        cancelInfoAnimator()
        if (animate) {
            // Fades out and back in, swapping the text halfway through
            infoAnimator = ObjectAnimator.ofFloat(tvInfo, "alpha", tvInfo.alpha, 0f, 1f)
                    .apply {
                        addUpdateListener {
                            // With keyframes (current, 0, 1), alpha reaches 0 at fraction 0.5, so
                            // the swap is hidden; the text check keeps it to a single assignment.
                            if (it.animatedFraction >= 0.5 && text != tvInfo.text) {
                                tvInfo.text = text
                            }
                        }
                        duration = 300
                        start()
                    }
        } else {
            // Resets alpha in case a cancelled fade left the view partly transparent.
            tvInfo.alpha = 1f
            tvInfo.text = text
        }
    }

    fun animateAvatar() {
        AvatarLoader.animate(ivAvatar)
    }

    @Subscribe
    fun onEvent(event: LoginEvent) {
        resetInfoText()
    }

    override fun setInfoText(infoText: String?, animate: Boolean) {
        // Null or empty input switches back to the default and lets later logins change it.
        useDefaultText = TextUtils.isEmpty(infoText)
        val text = if (useDefaultText) defaultInfoText else StringUtil.safeString(infoText)
        updateInfoText(text, animate)
    }

    override fun setIndicator(indicator: Pair<String, Int>?) {
        val visible = indicator != null
        // On null only the hide runs; the old text stays visible while it fades. A new text is set
        // first, so the show measures its height.
        indicator?.let {
            tvIndicator.text = it.first
            // The cast requires the bound view to be a DaTextView; the colour resource in second
            // is applied through its night callback.
            val view = tvIndicator as DaTextView
            view.setNightCallback { view.setTextColor(view.context.resolveColor(it.second)) }
        }
        setIndicatorVisible(visible)
    }

    override fun setLoadingProgress(progress: Float) {
        // The 0..1 range check gates the call to nightModeView.
        loadingView.whenTrue { progress in 0f..1f }?.let {
            nightModeView.setProgress(progress)
        }
    }

    override fun setRefreshAndCloseEnabled(refresh: Boolean, close: Boolean) {
        if (refreshEnabled != refresh) {
            refreshEnabled = refresh
            if (refresh) {
                ivRefresh.fadeIn()
            } else {
                ivRefresh.fadeOut(true)
            }
            // The lambda passed to .a in init reads this flag.
            ivRefresh.isEnabled = refresh
        }
        if (closeEnabled != close) {
            closeEnabled = close
            if (close) {
                ivClose.fadeIn()
            } else {
                ivClose.fadeOut(true)
            }
            ivClose.isEnabled = close
        }
    }

    companion object {
        private fun defaultText(): String {
            // The result depends on the account's phone binding, so it must be recomputed when the
            // account changes.
            val resId = if (AccountManager.get().hasBoundPhone()) R.string.personal_update_entry_text else R.string.personal_update_entry_text_no_bind_phone
            return AppContext.context().getString(resId)
        }
    }
}

/*
 * Builds and runs a dialog where the signed-in user changes their screen name. The constructor
 * inflates and binds the layout, styles the card, loads a blurred header image, shows a tip about
 * the next allowed change date and wires input cleaning and the button clicks. Callers chain
 * setTitle, setTrackType and setUpdateAction, then call show(), which fills in the current name
 * and reports a view event. OK runs submit(), which validates and asks for confirmation before
 * updateScreenName() sends the request; on success the callback runs, a profile-changed event is
 * posted and the dialog closes. The companion object limits an encouragement prompt to two per day
 * through stored preferences.
 */
package com.weltatix.jike.business.personal.ui

import android.annotation.SuppressLint
import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.format.DateUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView
import com.weltatix.jike.R
import com.weltatix.jike.analytics.Analytics
import com.weltatix.jike.core.AppContext
import com.weltatix.jike.core.callback.ArgsCallback
import com.weltatix.jike.core.dialog.DialogBuilder
import com.weltatix.jike.core.dialog.DialogUtils
import com.weltatix.jike.core.util.DateUtils2
import com.weltatix.jike.core.util.ResourceUtils
import com.weltatix.jike.core.util.ViewInflater
import com.weltatix.jike.event.account.ProfileChangedEvent
import com.weltatix.jike.glide.request.GlideRequests
import com.weltatix.jike.global.AccountManager
import com.weltatix.jike.global.event.EventBus
import com.weltatix.jike.ktx.common.color
import com.weltatix.jike.model.api.AccountApi
import com.weltatix.jike.model.api.AnalyticsEvent
import com.weltatix.jike.ui.activity.RgGenericActivity
import com.weltatix.jike.util.ActivityUtils
import com.weltatix.jike.util.ToastUtils
import com.weltatix.jike.widget.input.InputUtils
import com.weltatix.jike.widget.transform.BlurTransform
import com.weltatix.jike.widget.transform.RoundCornerOption
import com.weltatix.jike.widget.view.ViewStyler
import java.util.Locale
import org.jetbrains.anko.dip

/**
 * The context must be an RgGenericActivity, because pageName casts it during construction; any
 * other Context throws ClassCastException.
 */
class ScreenNameEditDialog(private val context: Context) {

    @BindView(R.id.lay_content)
    lateinit var layContent: View

    @BindView(R.id.iv_bg)
    lateinit var ivBg: ImageView

    @BindView(R.id.iv_close)
    lateinit var ivClose: View

    @BindView(R.id.lay_input)
    lateinit var layInput: View

    @BindView(R.id.et_nickname)
    lateinit var etInput: EditText

    @BindView(R.id.tv_error)
    lateinit var tvError: TextView

    @BindView(R.id.progress)
    lateinit var progressBar: ProgressBar

    @BindView(R.id.btn_ok)
    lateinit var btnOk: TextView

    @BindView(R.id.btn_cancel)
    lateinit var btnCancel: TextView

    @BindView(R.id.tv_tip)
    lateinit var tvTip: TextView

    @BindView(R.id.tv_title)
    lateinit var tvTitle: TextView

    /**
     * Read both by show() and by every analytics event, so setTitle must run before show() for the
     * title and the tracking to match.
     */
    private var title = "先给自己起个响亮的昵称吧"
    private var trackType = ""

    private var updateAction: ArgsCallback<String>? = null

    /**
     * Property initializers run in declaration order before the init block, so rootView,
     * cornerRadius and pageName already exist when ButterKnife binds.
     */
    private val rootView = ViewInflater.inflate(context, R.layout.dialog_screen_name_edit)
    private val cornerRadius = context.dip(13f).toFloat()
    private val pageName = (context as RgGenericActivity<*>).currentPageName()

    init {
        ButterKnife.bind(this, rootView)

        ViewStyler.background(R.color.jike_background_white)
                .cornerRadius(12)
                .apply(layContent)

        // Runs at construction, so the tip reflects the account state when the dialog is built,
        // not when show() is called.
        showTip()

        GlideRequests.with(context)
                .load("https://cdn.example/illustration_change_username.webp")
                .transform(BlurTransform(context, cornerRadius,
                        RoundCornerOption.TOP_CORNER_OPTION))
                .placeholder(R.drawable.round_rect_top_radius_16_img_placeholder)
                .into(ivBg)

        //输入框的文本变化
        RxTextView.afterTextChangeEvents(etInput)
                .doOnNext { tvError.visibility = View.GONE }
                .filter { etInput.getTag(R.id.edit_text_lock) == null && it.editable() != null }
                .map { it.editable() }
                .map {
                    val string = it.toString()
                    // Strips newlines and whitespace runs by rewriting the editable in place, e.g.
                    // "ab c\n" becomes "abc"; the rewrite fires another change event, which finds
                    // no blanks and passes straight through.
                    if (string.contains(" ") || string.contains("\n")) {
                        val replaceBlankStr = "\\n"
                        var result = string.replace(replaceBlankStr.toRegex(), "")
                        result = result.replace("\\s+".toRegex(), "")
                        it.replace(0, it.length, result)
                    }
                    it
                }
                .filter { !TextUtils.isEmpty(it) }
                .doOnNext { InputUtils.limit(etInput, 24, true) }
                .subscribe()

        // Clearing the text also fires the text watcher, which hides any error.
        RxView.clicks(ivClose).subscribe { etInput.setText("") }
        //点击提交
        RxView.clicks(btnOk).subscribe {
            submit()
            // The button label is sent as the event content after submit() has started.
            Analytics.send(buildPopUpEvent(btnOk.text.toString()))
        }

        RxView.clicks(btnCancel).subscribe {
            DialogUtils.dismiss(context)
            Analytics.send(buildPopUpEvent(btnCancel.text.toString()))
        }
    }

    fun setTitle(title: String): ScreenNameEditDialog {
        this.title = title
        return this
    }

    fun setTrackType(trackType: String): ScreenNameEditDialog {
        this.trackType = trackType
        return this
    }

    fun setUpdateAction(updateAction: ArgsCallback<String>): ScreenNameEditDialog {
        this.updateAction = updateAction
        return this
    }

    fun show() {
        tvTitle.text = title
        // setText triggers the text watcher, so the stored name goes through the same blank
        // stripping and length limit; the selection then puts the cursor at the end.
        etInput.setText(AccountManager.get().screenName)
        etInput.hint = "请输入新昵称"
        etInput.setSelection(etInput.text.length)
        ActivityUtils.setBackground(context, rootView, context.dip(15f).toFloat())

        Analytics.sendView(buildPopUpEvent())
    }

    private fun showTip() {
        val tips = ResourceUtils.getString(R.string.user_name_tips)
        tvTip.text = tips

        // With no recorded change time the plain tip stays.
        val lastChangeTime = AccountManager.get().user.lastChangeNameTime ?: return
        val changeDate = DateUtils2.getCalendar()
        val currentDate = DateUtils2.getCalendar()
        // The next allowed change is 30 days after the last one: 30*24*60*60*1000 = 2,592,000,000
        // ms, which exceeds Int's maximum, so the Long literal keeps it from overflowing.
        changeDate.timeInMillis = lastChangeTime.time + (30L * 24 * 60 * 60 * 1000)
        // Once that time has passed, the plain tip is kept.
        if (DateUtils2.isInPast(changeDate.timeInMillis) || currentDate.after(changeDate)) {
            return
        }
        val infoString = String.format(Locale.CHINA, "%s，下次可修改时间为%s", tips,
                DateUtils2.format(changeDate.timeInMillis, "MM月dd日"))
        val spannableInfo = SpannableStringBuilder(infoString)
        val colorSpan = ForegroundColorSpan(context.color(R.color.jike_red))
        // Skips the tip text and the full-width comma after it, so only the date part is red; a
        // 10-character tip starts the span at 11.
        val start = tips.length + 1
        val end = spannableInfo.length
        if (end > start) {
            spannableInfo.setSpan(colorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        tvTip.text = spannableInfo
    }

    /**
     * Keys and values alternate in put; content is null for the view event sent from show().
     */
    private fun buildPopUpEvent(content: String? = null): AnalyticsEvent {
        return Analytics.newEvent("pop_up_window", pageName)
                .put("title", title, "content", content, "type", trackType)
    }

    @SuppressLint("SetTextI18n")
    private fun submit() {
        val screenName = etInput.text.toString().trim()
        // How characters are counted is up to InputUtils.length; a short name shows an inline
        // error and keeps the dialog open.
        if (InputUtils.length(screenName) < 4) {
            tvError.visibility = View.VISIBLE
            tvError.text = "最少输入4个字符"
        } else if (screenName != AccountManager.get().screenName) {
            ActivityUtils.showDialog(DialogBuilder.create(context)
                    .message("确定要修改昵称吗？修改后一个月内将无法再更改")
                    .positive(ResourceUtils.getString(R.string.ok))
                    .negative("不改了")
                    .onPositive {
                        updateScreenName(screenName)
                    }
                    .build())
        } else {
            // An unchanged name gets the same toast as a successful update and closes without any
            // request.
            ToastUtils.show(R.string.action_setting)
            DialogUtils.dismiss(context)
        }
    }

    private fun updateScreenName(name: String) {
        // On success the order is toast, caller callback, profile event, dismissal.
        AccountApi.updateScreenName(name)
                .doOnSuccess {
                    ToastUtils.show(R.string.action_setting)
                    this.updateAction?.call(name)
                    EventBus.post(ProfileChangedEvent())
                    DialogUtils.dismiss(rootView.context)
                }
                .doOnSubscribe {
                    // The input is hidden while the request runs; doFinally restores it and hides
                    // the progress on both success and error.
                    layInput.visibility = View.INVISIBLE
                    progressBar.visibility = View.VISIBLE
                }
                .doFinally {
                    layInput.visibility = View.VISIBLE
                    progressBar.visibility = View.GONE
                }
                .doOnError { ex ->
                    ex.cause?.apply {
                        tvError.visibility = View.VISIBLE
                        tvError.text = localizedMessage
                    }
                }
                .subscribe({ }, { })
    }

    companion object {

        /**
         * 是否鼓励修改自动生成的昵称
         */
        @JvmStatic
        fun shouldEncourageEdit(): Boolean {
            // Every call counts as a prompt, because the helper increments the stored count each
            // time.
            return shouldShowEncourage()
        }

        /**
         * 每天最多提醒两次，跨天后重新计数
         */
        private fun shouldShowEncourage(): Boolean {
            val preferences = AppContext.getPreferenceStore()
            var count = preferences.get("encourage_edit_auto_generated_screen_name_count_per_day", 0) as Int
            val lastTime = preferences.get("encourage_edit_auto_generated_screen_name_date", 0L) as Long
            // On the first call of a new day, or the very first call when the stored date is 0,
            // the date is reset to now and the count to 0.
            if (!DateUtils.isToday(lastTime)) {
                preferences.put("encourage_edit_auto_generated_screen_name_date",
                        System.currentTimeMillis())
                count = 0
            }
            // The count rises even when the result is false: calls one and two see 0 and 1 and
            // return true, and call three stores 3 and returns false.
            preferences.put("encourage_edit_auto_generated_screen_name_count_per_day", count + 1)
            return count < 2
        }
    }

}

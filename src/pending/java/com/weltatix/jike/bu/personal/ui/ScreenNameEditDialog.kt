/*
 * Builds and shows a nickname-edit dialog from an inflated layout: it binds the views, strips
 * disallowed characters as the user types, checks length on submit, asks for confirmation and then
 * calls the account API. The chained setters store the title, track type and success callback, and
 * the title only reaches the view in showContent, so the setters must run before it. The tip line
 * reads the user's last rename time to show when the next rename is allowed. The companion keeps a
 * per-day counter in preferences that is separate from the dialog instance.
 */
package com.weltatix.jike.bu.personal.ui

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
import com.weltatix.jike.R
import com.weltatix.jike.core.AppConfig
import com.weltatix.jike.core.dialog.DialogOption
import com.weltatix.jike.core.dialog.RgDialog
import com.weltatix.jike.core.function.Consumer
import com.weltatix.jike.core.util.DateFormatter
import com.weltatix.jike.core.util.ViewInflater
import com.weltatix.jike.core.util.string
import com.weltatix.jike.data.event.user.UserUpdateEvent
import com.weltatix.jike.network.api.AccountApi
import com.weltatix.jike.glide.request.GlideRequests
import com.weltatix.jike.global.GlobalEventBus
import com.weltatix.jike.global.RgUser
import com.weltatix.jike.util.DialogUtil
import com.weltatix.jike.util.SceneToast
import com.weltatix.jike.widget.corner.CornerOption
import com.weltatix.jike.widget.corner.CornerRadiusTransform
import com.weltatix.jike.widget.edit.EditTextUtil
import com.weltatix.jike.widget.view.FollowActions
import io.belvinor.android.sdk.ktx.context.ContextColorKt
import io.belvinor.android.sdk.ktx.context.ContextSizeKt
import java.util.Locale

/**
 * 编辑昵称页。
 */
class ScreenNameEditDialog(private val context: Context) {
    @BindView(R.id.iv_close)
    lateinit var ivClose: View

    @BindView(R.id.lay_content)
    lateinit var layContent: View

    @BindView(R.id.tv_title)
    lateinit var tvTitle: TextView

    @BindView(R.id.iv_bg)
    lateinit var ivBg: ImageView

    @BindView(R.id.lay_input)
    lateinit var layInput: View

    @BindView(R.id.et_input)
    lateinit var etInput: EditText

    @BindView(R.id.btn_ok)
    lateinit var btnOk: TextView

    @BindView(R.id.btn_cancel)
    lateinit var btnCancel: TextView

    @BindView(R.id.progress_bar)
    lateinit var progressBar: ProgressBar

    @BindView(R.id.tv_error)
    lateinit var tvError: TextView

    @BindView(R.id.tv_tip)
    lateinit var tvTip: TextView

    /**
     * Inflated as a property initializer declared before init, so it already exists when
     * ButterKnife.bind runs there.
     */
    private var rootView: View = ViewInflater.inflate(context, R.layout.dialog_screen_name_edit)

    /**
     * 13dp radius, applied only to the top corners of the header illustration; the dialog window
     * itself gets 15dp in showContent.
     */
    private val cornerRadius = ContextSizeKt.dip(context, 13f)
    private var title = "先给自己起个响亮的昵称吧"
    private var updateAction: Consumer<String>? = null
    private var trackType: String = ""

    init {
        // Binding must happen first, because updateTipText and the listeners below touch the
        // lateinit views and would throw before binding.
        ButterKnife.bind(this, rootView)
        FollowActions.backgroundColor(R.color.jike_refinedless_gray).cornerRadius(12).applyTo(layContent)

        updateTipText()

        val transformation = CornerRadiusTransform(context, cornerRadius, CornerOption.TOP_CORNER_OPTION)
        GlideRequests.with(context).load("https://cdn.example/illustration_change_username.webp")
            .transform(transformation)
            .placeholder(R.drawable.bg_holder_square)
            .into(ivBg)

        // pattern must match the whole text, made of CJK ideographs, word characters and hyphens;
        // invalidPattern matches one character outside that set so it can be deleted.
        val pattern = Regex("[\\u4e00-\\u9fa5_\\w-]*")
        val invalidPattern = Regex("[^\\u4e00-\\u9fa5_\\w-]")

        f.g.a.d.d_2.a(etInput)
            .I { tvError.visibility = View.GONE }
            // 过滤中文的联想
            .Q { etInput.getTag(2131362062) == null && it.a() != null }
            .n0 { it.a() }
            // 只保留汉字、字母、数字、下划线和短横线
            .n0 {
                val text = it.toString()
                // Rewrites the text only when something invalid is present, so valid input is left
                // untouched. For example, "ab c!" fails the match and becomes "abc".
                if (!pattern.matches(text)) {
                    val replace = invalidPattern.replace(text, "")
                    it.replace(0, it.length, replace)
                }
                it
            }
            .Q { !TextUtils.isEmpty(it) }
            .I { EditTextUtil.limitGbkCharCount(etInput, 12, true) }
            .a()

        f.g.a.c.a.b(ivClose)
            .c { etInput.setText("") }

        f.g.a.c.a.b(btnOk)
            .c { onSubmit() }

        f.g.a.c.a.b(btnCancel)
            .c { RgDialog.dismiss(context) }

    }

    @SuppressLint("SetTextI18n")
    private fun onSubmit() {
        // Trimmed before counting, so "  ab " is measured as "ab" and rejected for being under 3.
        val userName = etInput.text.toString().trim()
        val len = EditTextUtil.getGbkCharCount(userName)
        if (len < 3) {
            tvError.visibility = View.VISIBLE
            tvError.text = "昵称长度不符合规定"
            return
        }

        // 相同 不进入提交
        if (RgUser.instance().screenName() == userName) {
            SceneToast.showSuccess(R.string.action_setting)
            RgDialog.dismiss(context)
            return
        }
        // 确认
        val dialog = DialogOption.newBuilder(context)
            .message("确定要修改昵称吗？修改后一个月内将无法再更改")
            .positiveText(string(R.string.ok))
            .negativeText("不改了")
            .positiveCallback {
                // Only the positive button of the confirmation reaches the API.
                updateScreenName(userName)
            }
            .build()
        DialogUtil.showDialog(dialog)
    }

    private fun updateTipText() {
        val text = string(R.string.tip_screen_name_modify)
        tvTip.text = text
        // 上次修改时间
        val lastChangeTime = RgUser.instance().user().lastChangeNameTime ?: return
        // 下次可修改时间
        val lastChangeCalender = DateFormatter.calendar()

        // 当前时间
        val currentCalendar = DateFormatter.calendar()

        // The next allowed rename is 30 days after the last one. The last factor is 1000L, so the
        // Int product 2,592,000 is widened before the multiply; without it, 2,592,000,000 would
        // overflow Int.
        lastChangeCalender.timeInMillis = lastChangeTime.millis() + 30 * 24 * 60 * 60 * 1000L
        // 是否为同一天（同一天 可以修改）
        val isSameDay = DateFormatter.isToday(lastChangeCalender.timeInMillis)
        // If that date is today or already past, the plain tip set above stays and no date is
        // appended.
        if (isSameDay || currentCalendar.after(lastChangeCalender)) {
            return
        }

        val timeStamp = String.format(Locale.CHINA, "%s，下次可修改时间为%s", text,
            DateFormatter.format(lastChangeCalender.timeInMillis, "MM月dd日"))

        val builder = SpannableStringBuilder(timeStamp)
        val colorCyan = ContextColorKt.color(context, R.color.jike_cyan)
        val colorSpan = ForegroundColorSpan(colorCyan)
        // The + 1 skips the single full-width comma inserted by the format string, so only the
        // "next allowed" part is coloured. For a 10-character tip, the span runs from 11 to the
        // end.
        val start = text.length + 1
        val end = builder.length
        if (end > start) {
            builder.setSpan(colorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        tvTip.text = builder
    }

    private fun updateScreenName(name: String) {
        // On success it calls the consumer, posts a user update event and then dismisses. The
        // other two lambdas swap the input area with the progress bar and then swap them back.
        AccountApi.updateScreenName(name)
            .I {
                updateAction?.accept(name)

                GlobalEventBus.post(UserUpdateEvent())
                RgDialog.dismiss(rootView.context)
            }
            .J {
                layInput.visibility = View.INVISIBLE
                progressBar.visibility = View.VISIBLE
            }
            .K {
                layInput.visibility = View.VISIBLE
                progressBar.visibility = View.GONE
            }.a()
    }

    fun showContent() {
        tvTitle.text = title
        // Prefills the current nickname and moves the cursor to its end.
        etInput.setText(RgUser.instance().screenName())
        etInput.hint = "请输入新昵称"
        etInput.setSelection(etInput.text.length)
        // 15dp 的圆角
        DialogUtil.showCustomDialog(context, rootView, ContextSizeKt.dip(context, 15f))
    }

    /**
     * Each setter returns this for chaining and only stores the value.
     */
    fun setTitle(title: String): ScreenNameEditDialog {
        this.title = title
        return this
    }

    fun setTrackType(trackType: String): ScreenNameEditDialog {
        this.trackType = trackType
        return this
    }

    fun setUpdateAction(updateAction: Consumer<String>): ScreenNameEditDialog {
        this.updateAction = updateAction
        return this
    }

    companion object {

        // 每日鼓励修改自动生成昵称的次数限制
        fun isUnderDailyLimit(): Boolean {
            val autoGenerateCount: Int = AppConfig.preferences().get("encourage_edit_auto_generated_screen_name_count_per_day", 0)
            val todayUpdateTimeStamp: Long = AppConfig.preferences().get("encourage_edit_auto_generated_screen_name_date", 0L)

            // On the first call of a day, including the very first call when the stored date
            // defaults to 0, the date is reset to now and counting restarts from 0.
            val isToday = DateUtils.isToday(todayUpdateTimeStamp)
            if (!isToday) {
                AppConfig.preferences().put("encourage_edit_auto_generated_screen_name_date", System.currentTimeMillis())
            }
            val newAutoGenerateCount = if (isToday) autoGenerateCount else 0
            // Every call increments the stored count, including calls that return false.
            AppConfig.preferences().put("encourage_edit_auto_generated_screen_name_count_per_day", newAutoGenerateCount + 1)

            // True for the first two calls of a day (counts 0 and 1) and false from the third on.
            return newAutoGenerateCount < 2
        }
    }

}

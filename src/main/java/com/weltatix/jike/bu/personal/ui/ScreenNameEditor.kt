/*
 * Shows a dialog for changing the current user's screen name and sends the change to the account
 * API. The constructor inflates the layout, sets up the hint and header image, and wires input
 * sanitizing plus the close, OK and cancel clicks. Callers chain setTitle and setUpdateAction,
 * then call show, which reads the title and prefills the current name. OK checks the length and
 * asks for confirmation before calling changeScreenName, whose completion runs the update action,
 * posts a BooleanOptions event and dismisses the dialogs.
 */
package com.weltatix.jike.bu.personal.ui

import app.account2.AccountHelper
import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.format.DateUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import app.api.AccountApi
import binding.DialogEdittextBinding
import app.common.BusManager
import com.weltatix.jike.R
import theme.ImageUrls
import app.dialog.DialogBuilder2
import app.dialog.DialogManager
import app.dialog.DialogUtil
import app.personal.BooleanOptions
import functional.Consumer
import app.image2.ImageLoader
import com.jakewharton.rxbinding2.widget.RxTextView as RxTextViews
import com.jakewharton.rxbinding2.view.RxView as RxViews
import app.services.ServiceLocator
import app.shape.ShapeBackgrounds
import textlimit.limitLength
import textlimit.visualLength
import app.theme.dipFloatToPx
import app.theme.getColor
import app.toast.ToastAlert
import app.toast.ToastAlertStyle as ToastStyle
import transform.CornerFlags
import transform.RoundedCornersTransformation
import app.util.DateUtils2 as DateUtil
import app.util.ViewBinder
import app.util.StringResUtils.getStringById
import java.util.Locale

class ScreenNameEditor(private val context: Context) {

    private var binding = ViewBinder.inflate(DialogEdittextBinding::class.java, context)

    private val btnCancel: TextView
        get() = binding.btnCancel
    private val tvHint: TextView
        get() = binding.tvHint
    private val tvTitle: TextView
        get() = binding.tvTitle
    private val tvError: TextView
        get() = binding.tvError
    private val etInput: EditText
        get() = binding.etInput
    private val layInput: View
        get() = binding.layInput
    private val ivBg: ImageView
        get() = binding.ivBg
    private val ivClose: View
        get() = binding.ivClose
    private val progressBar: ProgressBar
        get() = binding.progressBar
    private val btnOk: TextView
        get() = binding.btnOk
    private val layContent: View
        get() = binding.layContent

    /**
     * 13dp in pixels, used to round only the top corners of the header image.
     */
    private val cornerRadius = context.dipFloatToPx(13f)

    private var title = "先给自己起个响亮的昵称吧"

    /**
     * Called with the new name only after the API call completes; while null, nothing is called.
     */
    private var updateAction: Consumer<String>? = null

    private var trackType = ""

    init {
        ShapeBackgrounds.fillBuilderWithColor(R.color.white)
                .withShadowRadius(12f)
                .applyTo(layContent)
        updateHint()
        ImageLoader.forContext(context)
                .load(ImageUrls.changeUsernameDialog)
                .transform(RoundedCornersTransformation(context, cornerRadius, CornerFlags.TOP))
                .placeholder(R.drawable.image_bg_change_screen_name_2)
                .into(ivBg)
        // Every text change hides the error label first, even when a later step drops the event.
        RxTextViews.afterTextChangeEvents(etInput).doOnNext {
            tvError.visibility = View.GONE
        }.filter {
            // Events are dropped while the input carries a tag under tag_view_composed_flag, and
            // when there is no editable.
            val etTmp = etInput.getTag(R.id.tag_view_composed_flag)
            etTmp == null && it.editable() != null
        }.map {
            it.editable()!!
        }.map { editable ->
            sanitize(editable)
        }.filter {
            // Empty results, such as a cleared field, skip the length limit.
            !TextUtils.isEmpty(it)
        }.doOnNext {
            // Caps the input at a length of 12 through limitLength.
            limitLength(etInput, 12, true)
        }.subscribe()
        // Clearing triggers the watcher above, which hides the error and then skips the limit
        // because the text is empty.
        RxViews.clicks(ivClose).subscribe { etInput.setText("") }
        RxViews.clicks(btnOk).subscribe { submit() }
        // Cancel closes every dialog for this context, not only this one.
        RxViews.clicks(btnCancel).subscribe { DialogManager.dismissAll(context) }
    }

    /**
     * The base hint is set first, so an early return at either check below leaves the hint without
     * a date.
     */
    private fun updateHint() {
        val baseCue = StringBuilder()
        baseCue.append(getStringById(R.string.dialog_change_screen_name_tip_sub_title))

        val changeCue = if (AccountHelper.instance.getCurrentUser().isSponsor) {
            getStringById(R.string.dialog_change_screen_name_change_cue_sponsor)
        } else {
            getStringById(R.string.dialog_change_screen_name_change_cue)
        }

        baseCue.append(changeCue)
        tvHint.text = baseCue

        // With no recorded previous change there is no waiting period to show.
        val lastChangeTime = AccountHelper.instance.getCurrentUser().lastChangeNameTime ?: return
        val nextCal = DateUtil.newCalendar()
        val nowCal = DateUtil.newCalendar()
        nextCal.timeInMillis = computeNextChangeTime(lastChangeTime.millis)
        // No date is shown once the next allowed time is today or already past, for example for a
        // non-sponsor who renamed 31 days ago.
        if (DateUtil.isToday(nextCal.timeInMillis) || nowCal.after(nextCal)) {
            return
        }
        val hint = String.format(Locale.CHINA, "%s，下次可修改时间为%s", baseCue, DateUtil.formatWithPattern(nextCal.timeInMillis, ""))
        val spannable = SpannableStringBuilder(hint)
        val spanColor = ForegroundColorSpan(getColor(context, R.color.orange))
        // The plus one skips the full-width comma after the base text, so only the part after it
        // is colored orange.
        val spanStart = baseCue.length + 1
        val spanEnd = spannable.length
        if (spanEnd > spanStart) {
            spannable.setSpan(spanColor, spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        tvHint.text = spannable
    }

    // Sponsors may rename again after 7 days, everyone else after 30 days
    private fun computeNextChangeTime(lastChangeTimeMills: Long) =
            lastChangeTimeMills + (if (AccountHelper.instance.getCurrentUser().isSponsor) {
                // One day is 86,400,000 ms, so a sponsor waits 604,800,000 ms and everyone else
                // 2,592,000,000 ms after the last change time.
                7
            } else {
                30
            }) * 86400000L

    /**
     * Setters return this so they can be chained before show.
     */
    fun setUpdateAction(updateAction: Consumer<String>): ScreenNameEditor {
        this.updateAction = updateAction
        return this
    }

    /**
     * Read only by show, so it must be set before show is called.
     */
    fun setTitle(title: String): ScreenNameEditor {
        this.title = title
        return this
    }

    fun setTrackType(trackType: String): ScreenNameEditor {
        this.trackType = trackType
        return this
    }

    @SuppressLint("")
    private fun submit() {
        // The trimmed text is what gets checked and sent, so surrounding spaces never count toward
        // the minimum of 3 measured by visualLength.
        val input = etInput.text.toString()
        val screenName = input.trim()
        if (screenName.visualLength() < 3) {
            tvError.visibility = View.VISIBLE
            tvError.text = "昵称长度不符合规定"
            return
        }
        // An unchanged name skips both the confirmation and the request, and just closes the
        // dialogs.
        if (AccountHelper.instance.screenName == screenName) {
            ToastAlert.showStyled(context, "", ToastStyle.successStyle)
            DialogManager.dismissAll(context)
            return
        }
        val cue = "确定要修改昵称吗？修改后${if (AccountHelper.instance.getCurrentUser().isSponsor) "" else ""}内将无法再更改"
        // The rename runs only from the positive button of this confirmation, so any other way out
        // leaves the name as it was.
        val msgDialog = DialogBuilder2.newBuilder(context)
                .message(cue)
                .positiveText(getStringById(R.string.btn_ok))
                .negativeText("")
                .positiveCallback {
                    changeScreenName(screenName)
                }.build()
        DialogUtil.showOptionDialog(msgDialog)
    }

    private fun changeScreenName(screenName: String) {
        // The request starts only at the subscribe call at the end; the hooks below drive the
        // loading state around it.
        AccountApi.updateProfileField("screenName", screenName)
                .doOnComplete {
                    // Runs before the dialogs close, with the trimmed name that was sent.
                    updateAction?.accept(screenName)
                    BusManager.post(BooleanOptions())
                    DialogManager.dismissAll(binding.root.context)
                }
                .doOnSubscribe {
                    // While the request runs, the input area is hidden but keeps its space, and
                    // the progress bar shows in its place.
                    layInput.visibility = View.INVISIBLE
                    progressBar.visibility = View.VISIBLE
                }
                .doFinally {
                    // Restores the input after success, error or disposal alike.
                    layInput.visibility = View.VISIBLE
                    progressBar.visibility = View.GONE
                }
                .subscribe({}, {})
    }

    fun show() {
        tvTitle.text = this.title
        // Prefills the current name and puts the cursor at its end so it can be edited right away.
        etInput.setText(AccountHelper.instance.screenName)
        etInput.setHint("")
        etInput.setSelection(etInput.text.length)
        val rootView = binding.root
        DialogUtil.showViewDialog(context, rootView, context.dipFloatToPx(15f).toInt())
    }

    companion object {
        @Suppress("unused")
        fun canShowEncourageToast(): Boolean {
            // Counts calls per day in the store: the stored date is reset whenever it is not
            // today, and the count grows on every call, whether or not the call returns true.
            val store = ServiceLocator.store
            val countKey = "encourage_edit_auto_generated_screen_name_count_per_day"
            val dateKey = "encourage_edit_auto_generated_screen_name_date"
            var count = store[countKey, 0]
            if (!DateUtils.isToday(store[dateKey, 0L])) {
                store.put(dateKey, System.currentTimeMillis())
                count = 0
            }
            store.put(countKey, count + 1)
            // The count is read before the increment, so the first call of a day sees 0 and the
            // second sees 1, both true; the third sees 2 and returns false.
            return if (count < 2) {
                true
            } else {
                false
            }
        }

        fun sanitize(editable: Editable): Editable {
            val text = editable.toString()
            // Text that already matches nameFilter is returned untouched.
            if (!nameFilter.matches(text)) {
                val sanitizedName = nameReplacer.replace(text, "")
                // Replacing fires the text watchers again; an unchanged name is left alone so that pass ends.
                if (sanitizedName != text) editable.replace(0, editable.length, sanitizedName)
            }
            // Returns the same Editable, changed in place whenever anything was removed.
            return editable
        }

        private val nameFilter = Regex("")
        private val nameReplacer = Regex("")
        const val maxCount = 8
    }
}

/*
 * Builds the profile dialogs for blocking, hiding, restoring, picking a date and reporting a user,
 * and shows each through DialogManager. Hide and restore only run their callback from the positive
 * button. Blocking takes two steps: confirming opens clearInteractions, whose dismiss listener
 * runs the caller's observable and then clears all interactions with the user only if the second
 * dialog was confirmed. The date picker hands back the chosen date as a zero-padded year-month-day
 * string.
 */
package ui.dialog

import android.app.DatePickerDialog
import android.content.Context
import androidx.annotation.ArrayRes
import androidx.annotation.StringRes
import app.api.RelationApi
import app.api.UserApi2
import app.dialog.DialogManager
import app.dialog.DialogUtil
import app.util.DateUtils2
import com.weltatix.jike.R
import java.util.Calendar
import java.util.Locale
import kotlin.jvm.internal.Ref
import io.reactivex.Completable as CompletableStream
import io.reactivex.Observable as ObservableStream

object ProfileDialogs {
    @JvmStatic
    fun showBlockConfirm(context: Context, @StringRes messageRes: Int = R.string.block_user_hint, username: String, callbackObs: () -> ObservableStream<*>) {
        val builder = DialogManager.createBuilder(context)
        builder.setTitle("确认加入黑名单吗？")
        builder.setMessage(messageRes)
        // The caller's observable does not start here; it runs only when the follow-up dialog is
        // dismissed.
        builder.setPositiveButton("加入黑名单") { dialog, _ ->
            clearInteractions(context, username, callbackObs)
        }
        builder.setNegativeButton(R.string.cancel, null)
        DialogManager.showBuilder(builder)
    }

    @JvmStatic
    fun showHideConfirm(context: Context, callback: () -> Unit) {
        val builder = DialogManager.createBuilder(context)
        builder.setTitle("不再看TA的动态、日记？")
        builder.setMessage(R.string.hide_user_desctiption)
        builder.setPositiveButton("不再看TA") { dialog, which ->
            callback()
        }
        builder.setNegativeButton(R.string.cancel, null)
        DialogManager.showBuilder(builder)
    }

    private fun clearInteractions(context: Context, username: String, callbackObs: () -> ObservableStream<*>) {
        // A mutable box lets the positive-button lambda record the choice, and the dismiss
        // listener reads it later.
        val needClear = Ref.BooleanRef()
        val builder = DialogManager.createBuilder(context)
        builder.setTitle("继续清除TA和你的互动吗？")
        builder.setMessage("已将TA加入黑名单。可以继续清除TA与你的所有互动，包括评论、夸夸、日记留言和信件等。")
        builder.setPositiveButton("确认清除") { dialog, which -> needClear.element = true }
        builder.setNegativeButton("退出", null)
        // Dismissal follows either button or any other close, so callbackObs runs in every case
        // and only the flag decides whether clearing follows; the empty handlers drop errors from
        // both steps.
        builder.setOnDismissListener {
            // Interactions are only cleared when the user confirmed before dismissing
            callbackObs()
                    .flatMapCompletable {
                        // Runs once for each item callbackObs emits, so if it completes without
                        // emitting, nothing is cleared.
                        if (needClear.element) RelationApi.clearAllInteraction(username) else CompletableStream.complete()
                    }
                    .subscribe({}, {})
        }
        DialogManager.showBuilder(builder)
    }


    @JvmStatic
    fun showDatePicker(context: Context, current: Calendar, positiveCallback: (String) -> Unit, onCancel: (() -> Unit)? = null) {
        val dialog = DatePickerDialog(context, 0, DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
            val monthText = String.format(Locale.ENGLISH, "%02d", month + 1)
            val dayText = String.format(Locale.ENGLISH, "%02d", dayOfMonth)
            positiveCallback("$year-$monthText-$dayText")
        },
                current.get(Calendar.YEAR), current.get(Calendar.MONTH), current.get(Calendar.DAY_OF_MONTH))
        // Dates later than the moment returned by DateUtils2.newCalendar() cannot be picked.
        dialog.datePicker.maxDate = DateUtils2.newCalendar().timeInMillis
        // The back key and outside touches no longer cancel, so the cancel listener fires only on
        // an explicit cancel().
        dialog.setCancelable(false)
        dialog.setOnCancelListener {
            dialog.dismiss()
            onCancel?.invoke()
        }
        DialogManager.showTagged(dialog)
    }

    @JvmStatic
    fun reportUser(context: Context, username: String, @ArrayRes arrayRes: Int, extraParams: Map<String, Any>) {
        DialogUtil.showArrayChoice(context, arrayRes, "") { category: String ->
            val params = mutableMapOf<String, Any>(
                    "category" to category
            )
            // This is added after category, so a "category" key in extraParams replaces the picked
            // value.
            params.putAll(extraParams)
            // The request is fire-and-forget, and its result is not observed.
            UserApi2.sendUserEvent(username, params).subscribe()
        }
    }

    @JvmStatic
    fun showRestoreConfirm(context: Context, callback: () -> Unit) {
        val builder = DialogManager.createBuilder(context)
        builder.setTitle("重新看TA的动态、日记？")
        builder.setMessage(R.string.restore_user_desctiption)
        builder.setPositiveButton("继续看TA") { dialog, which ->
            callback()
        }
        builder.setNegativeButton(R.string.cancel, null)
        DialogManager.showBuilder(builder)
    }
}

/*
 * Presents the hide-personal-update checkbox as an observable boolean. User toggles and
 * programmatic updates both feed checkedSubject. observe lets a value through only when it differs
 * from the last value it saw. When the user switches the box on, the counted tip dialog also runs.
 */
package app.post.compose2

import android.content.Context
import app.createpost.CheckableView
import app.createpost.ObservableValue
import app.dialog.DialogBuilder2
import app.dialog.DialogUtil
import app.limit2.CountLimitGate
import com.weltatix.jike.R
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * 个人动态开关
 */
class PersonalUpdateCheckBox(
    private val context: Context,
    private val hidePersonalUpdateCheckBox: CheckableView
) : ObservableValue<Boolean, Boolean> {

    private val checkedSubject = PublishSubject.create<Boolean>()

    private var checked = false

    /**
     * Records the new value while comparing it. Starting from false, the sequence true, true,
     * false lets only true and then false through.
     */
    private fun hasChanged(newChecked: Boolean): Boolean {
        val hasChanged = this.checked != newChecked
        checked = newChecked
        return hasChanged
    }

    override fun observe(): Observable<Boolean> {
        return checkedSubject.filter { hasChanged(it) }
    }

    override fun get(): Boolean {
        // A hidden checkbox always reads as false, whatever its checked state.
        return hidePersonalUpdateCheckBox.takeIf { it.isVisible }?.isChecked ?: false
    }

    fun updateChecked(checked: Boolean) {
        hidePersonalUpdateCheckBox.isChecked = checked
        checkedSubject.onNext(checked)
    }

    fun bindInputModel(inputModel: ComposeArgs) {
        hidePersonalUpdateCheckBox.isVisible = inputModel.canHideUpdates
        updateChecked(inputModel.shouldHidePersonalUpdates)
    }

    override fun set(t: Boolean) {
        updateChecked(t)
    }

    init {
        hidePersonalUpdateCheckBox.setOnCheckedChange { checked ->
            checkedSubject.onNext(checked)
            if (checked) {
                SyncTipDialog(context).recordAndCheck()
            }
        }
    }

    private class SyncTipDialog(activity: Context) : CountLimitGate(activity) {
        override val counterKey: String
            get() = "create_post_not_sync_personal_update_tip"

        /**
         * Shows a dialog that cannot be cancelled and has a single acknowledge button, once the
         * count gate reports its limit.
         */
        override fun onLimitReached() {
            DialogUtil.showOptionDialog(
                DialogBuilder2.newBuilder(context)
                    .message("该内容仅发布至圈子内，不会同步到你的动态，在你的个人主页和关注者的动态页都不显示。")
                    .positiveText(context.getString(R.string.i_see))
                    .cancelable(false)
            )
        }
    }

}

/*
 * Holds the PIN screen state as a single immutable TeenPasswordValue inside a MutableLiveData,
 * replaced whole through copy on every change. The first stage is FORGET when teen mode is already
 * on, else INPUT. moveToConfirm saves the first entry, which isConfirmMatching later compares with
 * the second.
 */
package ui

import app.account2.AccountHelper
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.toast.ToastAlert
import viewmodel.BaseViewModel

internal class TeenPasswordViewModel: BaseViewModel() {

    /**
     * Seeded at construction, so state.value is never null; currentState's !! relies on this.
     */
    private val state = MutableLiveData<TeenPasswordValue>(
        TeenPasswordValue(
            currentValue = "",
            confirmValue = "",
            stage = if (AccountHelper.instance.isTeenModeEnabled()) TeenPasswordStage.FORGET else TeenPasswordStage.INPUT
        )
    )

    /**
     * Uses LiveData setValue, so it must be called on the main thread.
     */
    private fun update(updater: (TeenPasswordValue) -> TeenPasswordValue) {
        state.value = updater(currentState)
    }

    /**
     * On a mismatch, only shows a toast; the state is left untouched.
     */
    fun isConfirmMatching(context: Context): Boolean {
        val isMatching = currentState.currentValue == currentState.confirmValue
        if (!isMatching) {
            ToastAlert.show(context, "")
        }
        return isMatching
    }

    val currentState: TeenPasswordValue
        get() = state.value!!

    val liveState: LiveData<TeenPasswordValue>
        get() = state

    fun onPinInput(pin: String) {
        update { it.copy(currentValue = pin) }
    }

    fun setStage(next: TeenPasswordStage) {
        update { it.copy(stage = next) }
    }

    /**
     * With currentValue "1234", confirmValue becomes "1234" and the stage becomes CONFIRM.
     */
    fun moveToConfirm() {
        update { it.copy(confirmValue = it.currentValue, stage = TeenPasswordStage.CONFIRM) }
    }
}

/*
 * Exposes the signed-in user's phone number and linked WeChat, Weibo and QQ accounts as LiveData,
 * and drives linking and unlinking of OAuth platforms. Each LiveData maps the repository's user
 * flow, so it updates as the user changes. Binding asks the account store for an OAuth result and,
 * on success, checks occupancy, shows one or two confirm dialogs, then sends the bind request.
 * Unbinding confirms first, then sends the unbind request. In both paths every thrown error,
 * including a declined dialog, ends in the caller's onFailure callback.
 */
package account.setting

import android.content.Context
import androidx.core.os.OperationCanceledException
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.account.AccountAppLike
import app.account.logger
import app.dialog.DialogManager
import app.sso.SsoResult
import app.sso.SsoToken
import app.toast.ToastAlert
import account.BindOAuthAction
import account.OauthPlatform
import com.weltatix.jike.business.account.R
import com.weltatix.jike.library.data.server.meta.user.User
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.awaitSingle

class AccountSettingViewModel : ViewModel() {

    /**
     * The store provides OAuth sign-in results; the services object provides the user flow, the
     * occupancy check, bind and unbind.
     */
    private val accountStore = AccountAppLike.storeInstance
    private val userRepository = AccountAppLike.servicesInstance

    /**
     * Each emission of userFlow passes its user through mapper, so all four account properties
     * share one source.
     */
    private fun <T> mapUserLiveData(mapper: (User) -> T): LiveData<T> {
        return userRepository.userFlow.map { mapper(it.user) }.asLiveData()
    }

    val phone: LiveData<PhoneAccount> = mapUserLiveData {
        PhoneAccount(it.areaCode, it.mobilePhoneNumber)
    }
    val wechat: LiveData<ThirdAccount?> = mapUserLiveData {
        ThirdAccount.create(it.wechatOpenId, it.wechatUserInfo)
    }
    val weibo: LiveData<ThirdAccount?> = mapUserLiveData {
        ThirdAccount.create(it.weiboUid, it.weiboUserInfo)
    }
    val qq: LiveData<ThirdAccount?> = mapUserLiveData {
        ThirdAccount.create(it.qqOpenId, it.qqUserInfo)
    }

    fun requestBind(context: Context, platform: OauthPlatform, onFailure: () -> Unit) {
        viewModelScope.launch {
            try {
                logger.info { "request bind $platform" }
                val result = accountStore.requestOAuthResult(context, platform)

                // Only Success continues. The other branches show a toast, then rethrow the
                // result's exception so the catch below logs it and calls onFailure.
                when (result) {
                    is SsoResult.Success -> {
                        doBind(context, platform, result.token)
                    }

                    is SsoResult.Cancelled -> {
                        ToastAlert.show(context, "")
                        throw result.exception
                    }

                    is SsoResult.NotInstalled -> {
                        ToastAlert.show(context, "${platform.label}")
                        throw result.exception
                    }

                    is SsoResult.Failure -> {
                        ToastAlert.show(context, "")
                        throw result.exception
                    }
                }
            } catch (e: Throwable) {
                logger.error(e) { "bind failed" }
                onFailure()
            }
        }
    }

    /**
     * A declined confirmation arrives here as an exception, so it also triggers onFailure.
     */
    fun requestUnbind(context: Context, platform: OauthPlatform, onFailure: () -> Unit) {
        viewModelScope.launch {
            try {
                doRequestUnbind(context, platform)
            } catch (e: Throwable) {
                logger.warn(e) { "unbind failure" }
                onFailure.invoke()
            }
        }
    }

    private suspend fun doBind(context: Context, platform: OauthPlatform, token: SsoToken) {
        // Errors from the Rx call are thrown here and reach requestBind's catch.
        val checkOccupied = userRepository.checkOccupiedByToken(token).awaitSingle()

        // check is bindable
        checkOccupied.apply {
            // When the account cannot be bound, the reason is shown and error() throws, so no
            // dialog appears and no bind is sent.
            if (!this.isBindable) {
                ToastAlert.show(context, this.unbindableReason)
                error("occupied unbindable: ${this.unbindableReason}")
            }
        }

        // show confirm dialog
        if (checkOccupied.isOccupied) {
            // An occupied account needs two confirmations: this one, then the general bind prompt.
            // Declining either aborts the bind.
            requestConfirm(context = context, message = context.getString(R.string.sso_occupied_double_check, platform.label, platform.label), positiveText = context.getString(
                        R.string.ok
                    ))
        }

        // show confirm dialog
        requestConfirm(context = context, message = context.getString(R.string.sso_bind_double_check, platform.label), positiveText = context.getString(
                    R.string.ok
                ))

        // This line is reached only after every confirmation returns normally.
        userRepository.bind(BindOAuthAction.create(platform, token)).awaitSingle()
    }

    private suspend fun doRequestUnbind(context: Context, platform: OauthPlatform) {
        // If the user does not confirm, requestConfirm throws, so the unbind request is never
        // sent.
        requestConfirm(context, String.format("是否要解除%s绑定？", platform.label), context.getString(R.string.ok))
        userRepository.unbind(platform.value).await()
    }

    // Suspends until the dialog is answered; throws if the user does not confirm.
    private suspend fun requestConfirm(context: Context, message: String, positiveText: String) {
        // The positive button resumes with true. The negative button and dialog cancellation
        // resume with false.
        val yes = suspendCoroutine { c ->
            DialogManager.createBuilder(context).setMessage(message).setPositiveButton(positiveText) { _, _ ->
                    c.resume(true)
                }.setNegativeButton(
                    R.string.cancel
                ) { _, _ ->
                    c.resume(false)
                }.setOnCancelListener {
                    c.resume(false)
                }.show()
        }
        if (!yes) {
            // The exception carries the message, so the caller's log shows which prompt was
            // declined.
            throw OperationCanceledException("Confirm cancelled: $message")
        }
    }
}

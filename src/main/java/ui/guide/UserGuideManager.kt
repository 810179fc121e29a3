/*
 * Keeps a persisted list of user ids seen as registered accounts, so callers can tell whether the
 * current account was recorded. install starts collecting account updates on a main scope and must
 * run for anything to be recorded. The check and removal both read the current user from
 * AccountService.
 */
package ui.guide

import app.account2.AccountService
import app.init.ServiceRegistry
import app.rxlifecycle.PreferenceListProperty
import com.weltatix.jike.library.data.server.response.user.UserResponse
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

object UserGuideManager {
    private val accountService: AccountService by lazy {
        ServiceRegistry.requireService(AccountService::class)
    }

    /**
     * Backed by a preference key, and each assignment rewrites the whole stored list.
     */
    private var registeredAccountRecord: List<String> by PreferenceListProperty("guide_page_account_record", String::class)

    internal fun install() {
        // The launched collector is not cancelled here, so each call to install starts another
        // one.
        MainScope().launch {
            accountService.account.collect { userResp ->
                if (userResp.isRegister) {
                    recordAccount(userResp)
                }
            }
        }
    }

    private fun recordAccount(userResp: UserResponse) {
        // A set drops duplicates, so an id recorded twice is stored once, and insertion order is
        // kept.
        val recorded = registeredAccountRecord.toMutableSet()
        val userId = userResp.user.id()
        recorded.add(userId)
        registeredAccountRecord = recorded.toList()
    }

    fun isCurrentAccountRecorded(): Boolean {
        val currentId = accountService.userResponse.user.id()
        return registeredAccountRecord.contains(currentId)
    }

    fun removeCurrentAccount() {
        val current = accountService.userResponse
        val currentId = current.user.id()
        val recorded = registeredAccountRecord.toMutableSet()
        // Removing an id that is absent leaves the contents unchanged, but the list is still
        // written back.
        recorded.remove(currentId)
        registeredAccountRecord = recorded.toList()
    }
}

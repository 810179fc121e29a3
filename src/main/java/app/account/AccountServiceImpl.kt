/*
 * Implements AccountService by handing readiness to an AccountInitializer built over the same
 * repository, and by reading and refreshing user data through that repository. Readiness gates the
 * synchronous userResponse getter, which runs prepare on the calling thread when the account is
 * not ready. Suspend methods let callers prepare or await readiness without blocking.
 */
package app.account

import account.AccountRepository
import app.account2.AccountService
import app.account2.LoginService
import com.weltatix.jike.library.data.server.response.user.UserResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class AccountServiceImpl(
    private val externalScope: CoroutineScope,
    private val repository: AccountRepository,
    private val navigator: LoginService,
) : AccountService {

    /**
     * Shares the repository with this service, and its readiness is what isAuthenticated reports
     * and what userResponse waits on.
     */
    private val accountStore = AccountInitializer(repository)

    override val loginService: LoginService
        get() = navigator

    override val isAuthenticated: Boolean
        get() = accountStore.isReady()

    private val userFlow: Flow<UserResponse> = repository.userFlow

    override val account: Flow<UserResponse>
        get() = userFlow

    override val userResponse: UserResponse
        get() {
            // Blocks until the account has been prepared
            if (!isAuthenticated) {
                // runBlocking parks the calling thread until prepare returns, so calling this from
                // the main thread or a single-threaded dispatcher stalls it.
                runBlocking { prepare() }
            }
            return repository.getCurrentUser()
        }

    override fun isSameUser(feature: String): Boolean {
        // Returning false before readiness keeps this check from reaching userResponse, whose
        // getter would otherwise block on prepare.
        if (!isAuthenticated) return false
        return userResponse.enabledFeatures.contains(feature)
    }

    /**
     * A signed-in account counts as verified.
     */
    override fun isVerified(): Boolean = isLoggedIn

    override suspend fun fetchUser(): UserResponse {
        return repository.refreshProfile()
    }

    override suspend fun prepare(force: Boolean) {
        accountStore.prepare(force)
    }

    override suspend fun syncAccount() {
        accountStore.awaitReady()
    }

    override fun reset() {
        // Launched in externalScope, so reset returns at once and any failure surfaces in that
        // scope, not to the caller.
        externalScope.launch { repository.refreshProfile() }
    }

    override suspend fun refreshUserInfo() {
        repository.logout()
    }
}

/*
 * Defines an account source whose single account stream feeds derived flows: accountFlow drops
 * emissions that isAccountEquals treats as unchanged, and the login, logout and sponsor flows
 * filter, drop or take from it. Synchronous properties such as isLoggedIn and currentUser read
 * userResponse instead of collecting a flow.
 */
package app.account2

import com.weltatix.jike.library.data.server.meta.user.User
import com.weltatix.jike.library.data.server.meta.user.UserPreferences
import com.weltatix.jike.library.data.server.response.user.UserResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.take

interface AccountService {
    val loginService: LoginService

    /**
     * True once the account has been prepared.
     */
    val isAuthenticated: Boolean
    val userResponse: UserResponse
    suspend fun prepare(force: Boolean = false)
    suspend fun refreshUserInfo()

    fun isSameUser(userId: String): Boolean
    fun reset()
    suspend fun fetchUser(): UserResponse
    fun isVerified(): Boolean

    /**
     * preferencesFlow and the inner sponsor stream read this directly, so they also see emissions
     * that accountFlow suppresses.
     */
    val account: Flow<UserResponse>

    /**
     * 只有在账号信息改变时才会发射的状态
     */
    val accountFlow: Flow<UserResponse>
        get() = account.distinctUntilChanged(UserResponse::isAccountEquals)

    val isLoggedIn: Boolean
        get() = userResponse.isLogin

    /**
     * Emits again on every account change, even when the login state stays the same.
     */
    val loginFlag: Flow<Boolean>
        get() = accountFlow.map { it.isLogin }

    val userResponseOnce: Flow<UserResponse>
        get() = accountFlow.take(1)
    
    /**
     * 只在登录时发射: the first signed-in account after the current one, once.
     */
    val loggedInUserFlow: Flow<UserResponse>
        get() = accountFlow.drop(1).filter { it.isLogin }.take(1)

    /**
     * 只有在退出账号时才发射的状态
     */
    val loggedOutFlow: Flow<UserResponse>
        get() = accountFlow.distinctUntilChangedBy { it.isLogin }.drop(1).filterNot { it.isLogin }

    val currentUser: User
        get() = userResponse.user

    /**
     * Emits the current user each time they become a sponsor.
     */
    val sponsorUserFlow: Flow<User>
        get() = accountFlow.flatMapLatest {
            // Each account change restarts this inner stream, so a current sponsor is emitted
            // again at once; within one account only a switch of isSponsor to true emits.
            account.map { it.user }
                .distinctUntilChangedBy { it.isSponsor }
                .filter { it.isSponsor }
        }

    suspend fun syncAccount()

    /**
     * user preferences
     */
    val preferencesFlow: Flow<UserPreferences>
        get() = account.map { it.user.preferences }
}

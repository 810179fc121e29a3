/*
 * Wraps the remote user API and a local account store, and keeps the current user in a state flow.
 * Every call routed through dispatchOnNext or dispatchAccountUpdate pushes the returned
 * UserResponse into accountState. A collector launched in the constructor then saves each non-null
 * value locally. prepare() has to run before getCurrentUser(), which throws until a first user is
 * dispatched. prepare() and logout() fall back to registering a fresh anonymous account when no
 * usable account exists.
 */
package account

import app.account.logger
import app.net.NetworkManager
import app.sso.SsoToken
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.awaitSingle
import com.weltatix.jike.business.account.model.Anonymous
import com.weltatix.jike.library.data.server.meta.jkapi.AuthPage
import com.weltatix.jike.library.data.server.meta.user.CheckDeprecatedPhone
import com.weltatix.jike.library.data.server.meta.user.CheckOccupied
import com.weltatix.jike.library.data.server.response.user.SmsResponse
import com.weltatix.jike.library.data.server.response.user.UserResponse
import io.reactivex.Observable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

class AccountRepository(
    private val local: AccountManager,
    private val remote: UserApi,
    private val externalScope: CoroutineScope
) {

    /**
     * Non-null view of accountState; it holds back emissions until prepare, login or another
     * dispatch sets a user.
     */
    val userFlow: Flow<UserResponse>

    private val accountState: MutableStateFlow<UserResponse?> = MutableStateFlow(null)

    init {
        userFlow = accountState.filterNotNull()
        // Runs for the lifetime of externalScope. Because StateFlow conflates, a user equal to the
        // current one, or one quickly overwritten, may not be saved again.
        externalScope.launch {
            userFlow.collect { user ->
                if (user.isRegister) local.clearAnonymous()
                local.saveAccount(user)
            }
        }
    }

    suspend fun awaitVerifySmsCode(areaCode: String, mobilePhoneNumber: String, smsCode: String): UserResponse {
        // singleOrError turns the stream into a Single that fails if it completes with zero items
        // or emits more than one.
        return verifySmsCode(areaCode, mobilePhoneNumber, smsCode).singleOrError().await()
    }

    /**
     * The verified user is returned but not dispatched, so the current account is not replaced.
     */
    fun verifySmsCode(areaCode: String, mobilePhoneNumber: String, smsCode: String): Observable<UserResponse> {
        return remote.verifySmsCode(
            areaCode = areaCode,
            mobilePhoneNumber = mobilePhoneNumber,
            smsCode = smsCode
        )
    }

    /**
     * The response is discarded and the account state is left unchanged.
     */
    fun resetPassword(password: String) = remote.resetPassword(password).ignoreElements()

    suspend fun awaitGetSmsCode(countryCode: String, phone: String, action: String): SmsResponse {
        return getSmsCode(countryCode, phone, action).singleOrError().await()
    }

    fun getSmsCode(countryCode: String, phone: String, action: String): Observable<SmsResponse> {
        return remote.getSmsCode(
            countryCode = countryCode,
            phone = phone,
            action = action)
    }

    /**
     * The returned user is dispatched before its value is dropped.
     */
    fun unbind(vendor: String) = dispatchOnNext(remote.unbindVendor(vendor)).ignoreElements()

    fun authorize(clientId: String, scope: String) = remote.authorize(clientId, scope)

    suspend fun login(method: LoginRequest) =
        dispatchOnNext(remote.callMethod(method)).awaitSingle()

    fun getAuthPage(clientId: String, scope: String?): Observable<AuthPage> = remote.getAuthPage(clientId, scope)

    suspend fun logout() {
        // The saved anonymous credentials are tried first; if that login throws, the error is
        // logged and a new anonymous account is registered instead.
        val account = local.getAnonymous()?.let {
            kotlin.runCatching {
                remote.callMethod(UserPasswordLogin(it.username, it.password)).awaitSingle()
            }.getOrElse { e ->
                logger.warn(e) { "can't login with previous anonymous account" }
                registerAnonymous()
            }
        } ?: registerAnonymous()

        dispatchAccountUpdate(account)
    }

    fun bind(action: UserAction): Observable<Boolean> {
        // The user is dispatched, and callers only learn whether a password still has to be set.
        return dispatchOnNext(remote.performAction(action))
            .map { it.needSetPassword }
    }

    fun checkDeprecatedPhone(): Observable<CheckDeprecatedPhone> {
        return remote.checkDeprecatedPhone()
    }

    fun checkOccupied(areaCode: String, mobilePhoneNumber: String): Observable<CheckOccupied> {
        return remote.checkOccupied(areaCode, mobilePhoneNumber)
    }

    fun checkOccupiedByToken(token: SsoToken): Observable<CheckOccupied> {
        return remote.checkOccupiedByToken(token)
    }

    fun setNewPassword(areaCode: String, mobilePhoneNumber: String, newPassword: String): Observable<UserResponse> {
        return dispatchOnNext(remote.forgetPassword(areaCode, mobilePhoneNumber, newPassword))
    }

    /**
     * The fetched profile replaces the current account once the request succeeds.
     */
    suspend fun refreshProfile(): UserResponse = withContext(Dispatchers.IO) {
        NetworkManager.createTypedRequest("/users/profile", UserResponse::class)
            .toObservable()
            .awaitSingle()
            .also { dispatchAccountUpdate(it) }
    }

    /**
     * Picks the starting account. A missing local account, an empty cached token, or a logged-in
     * user without a phone each lead to a new anonymous registration. Other accounts are kept as
     * stored.
     */
    suspend fun prepare() {
        logger.info { "Account start prepare ..." }

        var account = local.getAccount()
        when {
            account == null -> {
                logger.info { "register anonymous because of no local account" }
                account = registerAnonymous()
            }
            isTokenEmpty() -> {
                logger.info { "register anonymous because of invalid token" }
                account = registerAnonymous()
            }
            account.user.isLoginUser -> {
                val shouldRegisterNewAnonymous = !account.user.hasPhone()
                if (shouldRegisterNewAnonymous) {
                    logger.info { "register anonymous because no phone" }
                    account = registerAnonymous()
                } else {
                    // The refresh runs without being awaited, so prepare dispatches the stored
                    // account first and the refreshed profile replaces it later.
                    externalScope.launch(Dispatchers.Default) { refreshProfile() }
                }
            }
            else -> {
                // Do nothing
            }
        }

        logger.info { "account prepare success" }
        // account is non-null in every branch here, so userFlow emits after this call.
        dispatchAccountUpdate(account)
    }

    /**
     * Throws IllegalStateException while accountState is still null, which is the case before
     * prepare or login.
     */
    fun getCurrentUser() = accountState.value ?: error("AccountService has not been prepared!")

    // Up to 5 attempts, one second apart; the last failure becomes the cause
    private suspend fun registerAnonymous(): UserResponse {
        val exceptions = mutableListOf<Throwable>()
        repeat(5) {
            try {
                // Fresh random credentials are used on each attempt, and they are saved only after
                // the server accepts them.
                val anonymous = Anonymous.random()
                val response = remote.register(anonymous, null).awaitSingle()
                local.saveAnonymous(anonymous)
                return response
            } catch (e: Throwable) {
                logger.warn(e) { "register anonymous failed, attempt $it" }
                exceptions.add(e)
                // The wait also follows the fifth failure, so the final throw comes about five
                // seconds after the first attempt began.
                delay(1000)
            }
        }
        throw IllegalStateException("register anonymous failed, retried 5 times.", exceptions.lastOrNull())
    }

    private fun dispatchAccountUpdate(user: UserResponse?) {
        // Replaces the value outright; a null here empties accountState without reaching userFlow
        // subscribers.
        accountState.update { user }
    }

    private fun dispatchOnNext(observable: Observable<UserResponse>) = observable.doOnNext {
        dispatchAccountUpdate(it)
    }

    /**
     * The token counts as empty when the first element of the cached network config is an empty
     * string.
     */
    private fun isTokenEmpty(): Boolean = NetworkManager.getCacheConfig().first.isEmpty()
}

package app.sso

/**
 * Outcome of a third-party sign-in (AccountNavigatorImpl.requestOAuthResult): the token on success,
 * otherwise the exception that ended the platform's flow.
 */
sealed class SsoResult {

    data class Success(val token: SsoToken) : SsoResult()

    /** The platform's app is not installed. */
    data class NotInstalled(val exception: Throwable) : SsoResult()

    /** The user backed out of the platform's screen. */
    data class Cancelled(val exception: Throwable) : SsoResult()

    data class Failure(val exception: Throwable) : SsoResult()
}

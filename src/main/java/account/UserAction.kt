/*
 * Sealed base for user requests: UserApi.performAction sends params to path.
 */
package account

sealed class UserAction {

    abstract val path: String

    abstract val params: Map<String, Any?>
}

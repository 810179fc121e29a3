/*
 * Function object that builds a log message listing the scopes the account has granted.
 */
package app.sport.mock

class AuthorizedScopesLog(private val scopes: Set<String>) : () -> String {

    override fun invoke() = "huawei authorized scopes: $scopes"

}

/*
 * Function object that builds the info message logged after consent is revoked.
 */
package app.sport.mock

object RevokeAuthLog : () -> String {

    override fun invoke() = "revoke auth"

}

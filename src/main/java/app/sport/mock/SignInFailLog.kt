/*
 * Function object that builds the error message logged when silent sign-in fails.
 */
package app.sport.mock

object SignInFailLog : () -> String {

    override fun invoke() = "huawei sign in fail"

}

/*
 * Function object that builds the warning logged when the Health app has not granted
 * authorization.
 */
package app.sport.mock

object HealthKitDisabledLog : () -> String {

    override fun invoke() = "huawei health kit is disabled"

}

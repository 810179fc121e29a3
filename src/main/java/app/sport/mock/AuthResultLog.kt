/*
 * Function object that builds the log message for an authorization request, with its success flag
 * and result status.
 */
package app.sport.mock

import com.huawei.hms.hihealth.result.HealthKitAuthResult

class AuthResultLog(
    private val success: Boolean,
    private val result: HealthKitAuthResult?,
) : () -> String {

    override fun invoke() = "request auth result:${success} ${result?.status}"

}

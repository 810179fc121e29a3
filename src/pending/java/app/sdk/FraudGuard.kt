package app.sdk

import android.content.Context
import app.api.MiscRequests
import app.util.RxUtils
import com.ishumei.smantifraud.SmAntiFraud

object FraudGuard {
    fun init(context: Context) {
        // The application context is passed so the SDK holds no Activity.
        SmAntiFraud.create(context.applicationContext, SmAntiFraud.SmOption().also { opt ->
            opt.organization = "YOUR_ORGANIZATION_ID"
            opt.appId = "default"
            opt.publicKey = "MIIDOzCCAiOgAwIBAgIBMDANBgkqhkiG9w0BAQUFADA4MQswCQYDVQQGEwJDTjENMAsGA1UECwwEQ05DQjEaMBgGA1UEAwwRZS5iYW5rLmVjaXRpYy5jb20wHhcNMTgwMjExMDg0NTIyWhcNMzgwMjA2MDg0NTIyWjA4MQswCQYDVQQGEwJDTjENMAsGA1UECwwEQ05DQjEaMBgGA1UEAwwRZS5iYW5rLmVjaXRpYy5jb20wggEiMA0GCSqGSIb3DQEBAQUAA4IBDwAwggEKAoIBAQCkF+2AicVKj7SaHw3dbJt3i6fkL1WfLw1WRqe8r8Cc7qJOshaqNvCzW1qRX6E5H/umtl1Uj99V07uewUFk96xY/+s/GuBnbGoSrcu3OAHDgEGuY5atZo+umIk7LufAif2VUcNGY3nWxGcig20ExO/6nAf/G3Xxo4QL8fBdPG/prOXxSvtJiPls1Qg9zzSgAH+HMCAINMsuJmzDQiTt6Me8k7YHts+jWQF7KF25plITcW1Qmy3Aw8qYjVhbHn8KTAEeuQhmM5RS6KP1Hu71q4DYOWcx44QThSbiAYwG1JQBBwM8XnBfVYMpr6Qi0owibNYoZ/S6xwfRFGB0W1HeG9WfAgMBAAGjUDBOMB0GA1UdDgQWBBT0iLEXY9HIKNy5DG4d72l+R7Nf1zAfBgNVHSMEGDAWgBT0iLEXY9HIKNy5DG4d72l+R7Nf1zAMBgNVHRMEBTADAQH/MA0GCSqGSIb3DQEBBQUAA4IBAQB5MWz1RGFG537rJCtHp+LqxR9iJSFsHiW3ZoLIAeyD0oJ69RcL2gE/TNWmE9zYUkd9TdNtXqxlNPpj1P1/+x781neWnGou/n/XFS82T5S339X3DIjHc/IqOzwnxEOKH2V0NmK9iKgx6H05Q9MMvUXFsL3QK2hDMAVY28roRiC4S1yfJJaA08DfvXZf6cVx1xfWl+ks57+3knkoWap1rjwh1RdGk5ChPbzD0AnAcWTMWRCbjuJnttlmWZnI1I6mhcQUKUEMoj8sR8m11YJ5woscYPsIle/rJOOosuMghczD1vRcg3eLUaWn1A5rsBa82RyxhiuYocEQVX59Hy6v3npT"
            opt.ainfoKey = "smsdkshumeiorganizationflag"

        })
        // The token is read only after create has set the options, and each emitted token is
        // uploaded.
        RxUtils.createAsync(BaseSynSupplier)
                .subscribe { forwardToken(it) }

    }

    /**
     * The upload result is not observed beyond asyncSuccess, and nothing here retries on failure.
     */
    private fun forwardToken(token: String) {
        MiscRequests.instance.uploadDeviceInfo(token).asyncSuccess()
    }
}

/**
 * Wraps getBaseSyn as a function value so it can be handed to RxUtils.createAsync.
 */
private object BaseSynSupplier : () -> String {
    override fun invoke(): String {
        return SmAntiFraud.getBaseSyn()
    }
}

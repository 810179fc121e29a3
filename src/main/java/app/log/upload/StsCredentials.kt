package app.log.upload

/**
 * Short-lived credentials for the log service, from the credentials host.
 */
internal data class StsCredentials(
    val securityToken: String,
    val accessKeyId: String,
    val accessKeySecret: String,
)

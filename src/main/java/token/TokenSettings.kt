package token

/**
 * Names of the token headers and the path that refreshes them.
 */
data class TokenSettings(
    val accessKeyName: String,
    val refreshKeyName: String,
    val loginPath: String
)

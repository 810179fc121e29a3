/*
 * Outcome of one runtime permission check, with its description.
 */
package app.permission

data class Permission(
        val name: String,
        val description: String,
        val granted: Boolean,
        val neverAsk: Boolean
)

/*
 * Pairs a push vendor with its registration id; equality compares both fields.
 */
package app.sdk

data class PushToken(val vendor: String, val regId: String)

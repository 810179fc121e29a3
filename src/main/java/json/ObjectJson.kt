/*
 * Forwards to GsonHelper.toJson2, so the output is trimmed and uses customGson if set.
 */
package json

fun Any.toJsonString(): String {
    return GsonHelper.toJson2(this)
}

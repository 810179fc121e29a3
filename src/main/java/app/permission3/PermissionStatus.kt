/*
 * Groups classified permissions; there is nothing to request when canRequest and neverAsk are both
 * empty, whatever granted holds.
 */
package app.permission3

/**
 * 权限状态详情
 *
 * 包含已授权、可请求、永久拒绝三组。
 */
data class PermissionStatus(
    private val granted: List<Permission>,
    val canRequest: List<Permission>,
    val neverAsk: List<Permission>
) {
    val isNothingToRequest: Boolean = canRequest.isEmpty() && neverAsk.isEmpty()

    val hasNeverAsk: Boolean = neverAsk.isNotEmpty()
}

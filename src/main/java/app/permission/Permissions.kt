/*
 * Summarises a batch of results: rationaleRequired holds only when something was denied and
 * nothing is never-ask, and otherwise deniedPermissions is empty.
 */
package app.permission

data class Permissions(val permissionList: List<Permission>) {
    val anyNeverAsk by lazy { permissionList.any { it.neverAsk } }
    val neverAskPermissions by lazy { permissionList.filter { it.neverAsk } }
    val rationaleRequired by lazy { !anyNeverAsk && permissionList.any { !it.granted } }
    val allGranted by lazy { permissionList.all { it.granted } }
    val deniedPermissions by lazy { if (rationaleRequired) permissionList.filter { !it.granted } else emptyList() }
}

/*
 * Headless retained fragment that runs runtime permission requests and reports the outcome through
 * an RxJava single. request creates a fresh subject, and on subscription it records
 * already-granted permissions at once and asks the system only for the rest.
 * onRequestPermissionsResult appends those answers to the same shared results list and completes
 * the subject. Each request call clears that shared state and replaces the subject, so a second
 * call before the first answer leaves the callback completing the newer subject.
 */
package app.permission

import android.content.pm.PackageManager
import android.os.Bundle
import androidx.fragment.app.Fragment
import io.reactivex.Single
import io.reactivex.subjects.SingleSubject

class PermissionFragment : Fragment() {
    private val requestCode = 234
    private val results = ArrayList<Permission>()
    private lateinit var permissionsSubject: SingleSubject<List<Permission>>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Keeping the instance across configuration changes lets the subject and results survive
        // until the system answers.
        retainInstance = true
    }

    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<out String>,
            grantResults: IntArray
    ) {
        if (requestCode == this.requestCode) {
            grantResults.zip(permissions)
                    .forEach { (grantCode, permission) ->
                        val granted = isGrantCode(grantCode)

                        results.add(
                                Permission(
                                        name = permission,
                                        description = loadPermissionDescription(permission),
                                        granted = granted,
                                        neverAsk = !granted && !shouldShowRequestPermissionRationale(permission)
                                )
                        )
                    }

            permissionsSubject.onSuccess(results.toList())
        }
    }

    fun request(vararg permissions: String): Single<List<Permission>> {
        results.clear()
        permissionsSubject = SingleSubject.create()

        // The work waits for subscription. For example, with A granted and B not, results holds A,
        // only B is requested, and the callback later appends B, so granted entries come first in
        // the list.
        return permissionsSubject.doOnSubscribe {
            val permissionsNotGranted = ArrayList<String>()

            permissions.forEach { permissionName ->
                if (isPermissionGranted(permissionName)) {
                    results.add(
                            Permission(
                                    name = permissionName,
                                    description = loadPermissionDescription(permissionName),
                                    granted = true,
                                    neverAsk = false
                            )
                    )
                } else {
                    permissionsNotGranted.add(permissionName)
                }
            }

            if (permissionsNotGranted.isNotEmpty()) {
                requestPermissions(permissionsNotGranted.toTypedArray(), requestCode)
            } else {
                permissionsSubject.onSuccess(results.toList())
            }
        }
    }

    private fun loadPermissionDescription(name: String): String {
        val packageManager = requireContext().packageManager
        return packageManager.getPermissionInfo(name, PackageManager.GET_META_DATA)
                .loadDescription(packageManager)
                ?.toString() ?: ""
    }

    private fun isPermissionGranted(permission: String) = PermissionRequester.isPermissionGranted(requireContext(), permission)

    private fun isGrantCode(code: Int) = code == PackageManager.PERMISSION_GRANTED
}

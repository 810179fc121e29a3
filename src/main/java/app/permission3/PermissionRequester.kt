/*
 * Requests runtime permissions through a wrapped requester bound to a fragment or activity, and
 * returns an Observable of whether they were granted. requestPermissions first sorts each
 * permission into granted, requestable or never-ask, using a stored asked-before flag together
 * with the platform rationale check. Never-ask permissions short-circuit to false and show a
 * settings dialog; otherwise an optional rationale dialog gates the real request. The asked-before
 * flags live in ServiceLocator.store and are written when a request is subscribed, so the result
 * depends on earlier calls.
 */
package app.permission3

import android.app.Activity
import android.content.Context
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.permission.startAppSetting
import app.dialog.DialogBuilder
import app.permission.PermissionRequester as XPermissionRequester
import app.services.ServiceLocator
import io.reactivex.Observable
import theme.ImageUrls

/**
 * 统一的权限请求工具
 */
class PermissionRequester {
    /**
     * Wrapped requester bound to the same fragment or activity; it performs the actual system
     * request.
     */
    private val rxPermissions: XPermissionRequester
    /**
     * Host for rationale checks, dialogs and app settings; from a fragment it is taken at
     * construction, so the fragment must already be attached.
     */
    private val activity: Activity

    /**
     * 构造函数（基于 Fragment）
     */
    private constructor(fragment: Fragment) {
        this.rxPermissions = XPermissionRequester.forFragment(fragment)
        this.activity = fragment.requireActivity()
    }

    /**
     * 构造函数（基于 Activity）
     */
    private constructor(activity: FragmentActivity) {
        this.rxPermissions = XPermissionRequester.forActivity(activity)
        this.activity = activity
    }

    companion object {
        /** 对 XPermissionRequester.isGranted 的轻封装 */
        fun isGranted(context: Context, permission: Permission): Boolean {
            return XPermissionRequester.isPermissionGranted(context, permission.manifestName)
        }

        /** 判断所有传入权限是否都已授予 */
        fun areAllGranted(context: Context, vararg permissions: Permission): Boolean {
            // With no permissions passed, all returns true.
            return permissions.all { isGranted(context, it) }
        }

        /**
         * 打开应用权限设置页
         */
        fun openAppSettings(activity: FragmentActivity) {
            activity.startAppSetting()
        }

        /**
         * 通过 Fragment 获取 PermissionRequester 实例
         */
        fun forFragment(fragment: Fragment): PermissionRequester {
            return PermissionRequester(fragment)
        }

        /**
         * 通过 Activity 获取 PermissionRequester 实例
         */
        fun forActivity(activity: FragmentActivity): PermissionRequester {
            return PermissionRequester(activity)
        }
    }

    /**
     * 对一组权限进行分类
     */
    private fun classifyPermissions(vararg permissions: Permission): PermissionStatus {
        val canRequest = mutableListOf<Permission>()
        val granted = mutableListOf<Permission>()
        val neverAsk = mutableListOf<Permission>()

        for (permission in permissions) {
            val permissionKey = permission.toPermissionKey()
            // The flag stays false until requestPermissions has subscribed a request, so a
            // permission never asked is not mistaken for permanently denied.
            val firstTime = ServiceLocator.store[permissionKey, false]
            // False both before the first request and after the user blocked further prompts; the
            // stored flag tells these apart.
            val canAsk = ActivityCompat.shouldShowRequestPermissionRationale(activity, permission.manifestName)
            when {
                // Granted is checked first; e.g. flag true and rationale false means prompts are
                // blocked, so it goes to neverAsk, while anything else is requestable.
                isGranted(activity, permission) -> granted.add(permission)
                firstTime && !canAsk -> neverAsk.add(permission)
                else -> canRequest.add(permission)
            }
        }

        // Only canRequest and neverAsk drive requestPermissions; granted is kept private in
        // PermissionStatus.
        return PermissionStatus(granted, canRequest, neverAsk)
    }


    private fun showLocationSettingsDialog() {
        DialogBuilder.builder(activity)
            .setImageUrl(ImageUrls.allowLocationDialog)
            .setTitle("允许访问地理位置")
            .setMessage("需要在「设置」中开启示例应用的「定位服务」权限")
            .setOkText("去设置")
            .setOkCallback {
                activity.startAppSetting()
            }
            .setNegativeText("我知道")
            .showCloseButton()
            .setCanceledOnTouchOutside(false)
            .create()
    }

    private fun showRationale(purpose: String, labels: List<String>): Observable<Boolean> {
        // For labels [A, B, C] this gives "A、B和C", for two labels "A和B", and a single label stands
        // alone.
        val permissionNames = buildString {
            labels.forEachIndexed { index, name ->
                if (labels.size >= 2) {
                    when {
                        index == labels.size - 1 -> append("和")
                        index > 0 -> append("、")
                    }
                }
                append(name)
            }
        }
        val text = "为了$purpose，我们需要您的$permissionNames" +
            "权限，否则无法正常使用该功能。"

        // The dialog is built only on subscription; OK emits true and the negative button emits
        // false, each followed by completion.
        return Observable.create { emitter ->
            DialogBuilder.builder(activity)
                .setTitle("请求使用权限")
                .setMessage(text)
                .setImageRes(com.weltatix.jike.R.drawable.illustration_homepage_dialog_homepage_unlock_guoguo)
                .setOkText("去授权")
                .setOkCallback {
                    emitter.onNext(true)
                    emitter.onComplete()
                }
                .setNegativeText("不了")
                .setNegativeCallback {
                    emitter.onNext(false)
                    emitter.onComplete()
                }
                .showCloseButton()
                .setCanceledOnTouchOutside(false)
                .create()
        }
    }

    private fun showSettingsDialog(vararg permissions: Permission) {
        // A lone location permission gets its own illustrated dialog; any other set lists its
        // labels joined by 、.
        if (permissions.size == 1 && permissions.single() == Permission.LOCATION) {
            showLocationSettingsDialog()
            return
        }
        val text = "请在设置-应用-示例应用-权限管理中开启「" + permissions.joinToString("、") { it.label } + "」权限，否则无法正常使用该功能。"
        DialogBuilder.builder(activity)
            .setTitle("提示")
            .setMessage(text)
            .setOkText("去设置")
            .setOkCallback {
                activity.startAppSetting()
            }
            .setNegativeText("知道了")
            .showCloseButton()
            .setCanceledOnTouchOutside(false)
            .create()
    }

    /**
     * 主动请求权限（RxJava 版本）。
     */
    /**
     * 请求指定权限并返回授权结果。
     */
    fun requestPermissions(
        permissions: Array<out Permission>,
        purpose: String? = null
    ): Observable<Boolean> {

        val permissionStatus = classifyPermissions(*permissions)

        return when {
            // Everything already granted resolves to true at once, without any dialog.
            permissionStatus.isNothingToRequest -> Observable.just(true)
            // 有永久拒绝的权限时，提示去设置页开启
            permissionStatus.hasNeverAsk -> Observable
                .just(false)
                .doOnNext {
                    // Runs when false is emitted, so on subscription, and lists only the never-ask
                    // permissions.
                    showSettingsDialog(*permissionStatus.neverAsk.toTypedArray())
                }
            else -> {
                val rationaleObs = when {
                    // The rationale names every passed permission, including ones already granted.
                    purpose != null -> showRationale(purpose, permissions.map { it.label })
                    else -> Observable.just(true)
                }
                rationaleObs.flatMap { show ->
                    if (!show) {
                        // Declining the rationale yields false and leaves the stored flags
                        // untouched.
                        Observable.just(false)
                    } else {
                        // 请求权限
                        rxPermissions
                            .requestPermissions(*permissionStatus.canRequest.map { it.manifestName }.toTypedArray())
                            .map { it.allGranted }
                            // 记录已请求过，用于后续判断是否永久拒绝
                            .doOnSubscribe {
                                // Marks every passed permission as asked, granted ones included,
                                // before the system request runs, so a later false rationale check
                                // reads as permanent denial.
                                permissions.forEach { permission ->
                                    val permissionKey = permission.toPermissionKey()
                                    ServiceLocator.store.put(permissionKey, true)
                                }
                            }
                    }
                }
            }
        }
    }

    /**
     * 主动请求权限，只关心最终是否全部通过。
     */
    fun requestAllGranted(
        permissions: Array<out Permission>,
        purpose: String? = null
    ): Observable<Boolean> {
        // Drops false results, so subscribers see a value only when all were granted; a denial
        // simply completes with no emission.
        return requestPermissions(
            permissions,
            purpose = purpose
        ).filter { it }
    }

}

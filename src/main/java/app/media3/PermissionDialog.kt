package app.media3

import android.content.Context
import app.dialog.DialogBuilder
import app.permission.PermissionManager

/**
 * Asks for the floating-window permission that the small video window needs, and opens the
 * system settings for it when the user agrees.
 */
object PermissionDialog {

    /**
     * [onConfirm] runs after the settings page was opened; null when the caller needs no notice.
     */
    fun show(context: Context, onConfirm: (() -> Unit)?) {
        DialogBuilder.builder(context)
            .setTitle("开启悬浮窗权限")
            .setMessage("需要在「设置」中允许示例应用显示悬浮窗，才能小窗播放视频")
            .setOkText("去设置")
            .setOkCallback {
                PermissionManager.openPermissionSettings(context)
                onConfirm?.invoke()
            }
            .setNegativeText("取消")
            .create()
    }
}

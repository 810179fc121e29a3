package app.permission2

import android.content.Context
import app.permission.checkAppOps

/**
 * Overlay permission on ROMs that gate it below API 23: the SYSTEM_ALERT_WINDOW app op (24).
 */
private const val OP_SYSTEM_ALERT_WINDOW = 24

object XiaomiPermission {
    fun isGranted(context: Context) = context.checkAppOps(OP_SYSTEM_ALERT_WINDOW)
}

object MeizuPermission {
    fun isGranted(context: Context) = context.checkAppOps(OP_SYSTEM_ALERT_WINDOW)
}

object OppoPermission {
    fun isGranted(context: Context) = context.checkAppOps(OP_SYSTEM_ALERT_WINDOW)
}

object QikuPermission {
    fun isGranted(context: Context) = context.checkAppOps(OP_SYSTEM_ALERT_WINDOW)
}

/*
 * Base for share targets typed by their payload T; the internal constructor keeps subclasses
 * inside this module.
 */
package app.share

import android.content.Context
import androidx.core.app.ComponentActivity

abstract class Platform<T : Any?> internal constructor() {

    /**
     * 检查分享APP是否在本机安装
     */
    abstract fun isInstalled(context: Context): Boolean

    abstract fun share(activity: ComponentActivity, data: T, callback: PlatformCallback)
}

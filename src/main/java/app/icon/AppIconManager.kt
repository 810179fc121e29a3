/*
 * Stores the chosen launcher icon's name in a preference and switches the launcher entry by
 * turning on that icon's component and turning off every other one. changeIcon stores the name
 * first, then shows a notice, then updates the component states. selectedIcon reads the stored
 * name back.
 */
package app.icon

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import app.rxlifecycle.PreferenceProperty
import app.toast.ToastAlert
import theme.AppIcon
import theme.AppIcons
import util.SdkVersion

object AppIconManager {
  /**
   * Defaults to the standard icon's name when nothing is stored yet.
   */
  private val selectedNamePref = PreferenceProperty("current_icon_name", AppIcons.standardIcon.name)
  private var selectedName by selectedNamePref

  /**
   * 所有的图标
   */
  val icons = listOf(
    AppIcons.standardIcon,
    AppIcons.winterIcon,
    AppIcons.jikeyellowIcon,
    AppIcons.pinkIcon,
    AppIcons.skeuomorphismIcon,
    AppIcons.catIcon,
    AppIcons.rainbowIcon,
    AppIcons.jellowIcon,
    AppIcons.scarfIcon,
    AppIcons.fireworkIcon,
    AppIcons.neonIcon,
    AppIcons.christmascookieIcon,
  )

  /**
   * Never offered for selection, but listed so that applyComponentState still disables their
   * components.
   */
  private val legacyIcons = listOf(
    AppIcon("punk9773", -1, false),
    AppIcon("punk5333", -1, false)
  )

  /**
   * A stored name that is not in icons, such as a legacy one, gives the standard icon.
   */
  val selectedIcon: AppIcon
    get() = icons.find { it.name == selectedName } ?: AppIcons.standardIcon

  private fun applyComponentState(context: Context, icon: AppIcon) {
    (icons + legacyIcons).forEach {
      val state = if (icon.name == it.name) {
        PackageManager.COMPONENT_ENABLED_STATE_ENABLED
      } else {
        PackageManager.COMPONENT_ENABLED_STATE_DISABLED
      }
      // The component class is the package name plus "." plus the icon name. For example, icon
      // "punk9773" in package p maps to p.punk9773.
      val componentName = ComponentName(context.packageName, "${context.packageName}.${it.name}")
      context.packageManager.setComponentEnabledSetting(componentName, state, PackageManager.DONT_KILL_APP)
    }
  }

  /**
   * 更换图标
   */
  fun changeIcon(context: Context, icon: AppIcon) {
    // 更新选择值
    selectedName = icon.name

    // 弹出提示
    val msg = if (SdkVersion.isAndroid10OrLater()) {
      "桌面图标已更换，应用将关闭以完成替换"
    } else {
      "桌面图标已提交更换，可能有几秒延迟"
    }
    // The notice is shown before the component switch, while the app is still sure to be running.
    ToastAlert.showWithAction(context, msg)

    // 禁用原有的，启用新的
    applyComponentState(context, icon)
  }
}

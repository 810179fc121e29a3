/*
 * Signals that a platform reported itself unavailable; ShareLauncher raises it before preparing.
 */
package share

class AppNotInstalledException(platform: SharePlatform<*>) : PlatformException(platform, "APP未安装")

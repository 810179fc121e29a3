/*
 * Fixed-message PlatformException that PlatformDispatcher reports when isAvailable returns false.
 */
package app.platform

class AppNotInstalledException(platform: Platform<*>) :
    PlatformException(platform, "APP未安装")

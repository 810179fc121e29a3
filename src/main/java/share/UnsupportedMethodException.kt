/*
 * Error for a platform method that is not supported, naming the method in its message.
 */
package share

class UnsupportedMethodException(platform: SharePlatform<*>, method: String) :
    PlatformException(platform, "暂不支持 $method")

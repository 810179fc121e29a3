package share

/**
 * 分发过程中遇到的各种异常，包括错误消息或者平台返回的错误消息
 */
class PlatformMessageException(platform: SharePlatform<*>, message: String) :
    PlatformException(platform, message)

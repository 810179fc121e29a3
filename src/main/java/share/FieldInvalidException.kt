/*
 * Flags an invalid input field; ShareLauncher passes it to the listener unwrapped.
 */
package share

class FieldInvalidException(platform: SharePlatform<*>, field: String) :
    PlatformException(platform, "$field 字段不合法")

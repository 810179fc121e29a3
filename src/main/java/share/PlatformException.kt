/*
 * Base sharing error whose message starts with the platform's simple class name in brackets.
 */
package share

abstract class PlatformException(val platform: SharePlatform<*>, message: String) :
    Exception("[${platform::class.java.simpleName}] $message")

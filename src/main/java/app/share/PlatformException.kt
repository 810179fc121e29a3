/*
 * Prefixes the message with the platform's class name in brackets, giving "[Foo] msg".
 */
package app.share

class PlatformException(platform: Platform<*>, msg: String?) :
    Exception("[" + platform.javaClass.simpleName + "] " + msg) {
}

package app.shortcut

/**
 * Bus event: a page asks for the data under [key] to be loaded again; [value] is the request the
 * answer ([ShortcutState]) must carry back.
 */
class ShortcutKey(val value: Any?, val key: String)

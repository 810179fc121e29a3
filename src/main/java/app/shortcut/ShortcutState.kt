package app.shortcut

/**
 * Bus event: the reload asked for by a [ShortcutKey] is done; [value] is that key's request and
 * [flag] tells whether the reload worked.
 */
class ShortcutState(val value: Any?, val flag: Boolean)

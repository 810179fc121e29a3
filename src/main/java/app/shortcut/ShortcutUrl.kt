package app.shortcut

/**
 * Bus event: a web guide page at [url] has started.
 */
class ShortcutUrl(val url: String)

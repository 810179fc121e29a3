package app.shortcut

/**
 * Bus event: the web guide has been shown ([enabled] true) or gave up ([enabled] false); [name]
 * is the guide's url.
 */
class ShortcutToggle(val enabled: Boolean) {
    var name: String? = null
}

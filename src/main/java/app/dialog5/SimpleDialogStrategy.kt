/*
 * A strategy with title and content whose confirm button ConfirmDialog enables at once.
 */
package app.dialog5

internal class SimpleDialogStrategy(title: String, content: String): DialogStrategy(title, content)

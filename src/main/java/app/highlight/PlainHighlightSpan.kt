/*
 * Highlight span subtype that adds nothing beyond being a distinct type.
 */
package app.highlight

class PlainHighlightSpan(text: String, color: Int) :
        HighlightSpan(text, color)

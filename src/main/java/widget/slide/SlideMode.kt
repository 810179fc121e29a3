/*
 * Lists three modes a slide can be in: scroll, slide, refresh.
 */
package widget.slide

enum class SlideMode {
    SCROLL,
    SLIDE,
    REFRESH
}

package io.belvinor.android.widget.slide

/**
 * What a nested scroll moves in [SlideLayout]: the refresh view ([REFRESH]), the header
 * ([SCROLL]) or the content over the header ([SLIDE]).
 */
enum class SlideState {
    REFRESH,
    SCROLL,
    SLIDE,
}

package bridge

import pagehost.PageHost

/**
 * The page host of an in-app web view, with the commands the page can also send as
 * jike://ui.jk urls (see app.web.WebUrlCommandHandler).
 */
interface ToastBridge : PageHost {

    /**
     * Closes the web view the page is in; by default that is the page itself.
     */
    fun closeWebView() {
        hide()
    }

    /**
     * Takes the web view out of sight; a host that owns a whole screen closes it.
     */
    fun hide() {
        closePage()
    }

    /**
     * Starts the page over (for example after the page asked for a retry).
     */
    fun resetBridge() {}
}

package pagehost

import androidx.annotation.ColorInt

/**
 * The screen that shows a web page, as the web view SDK sees it: it can close the page, open
 * another url, show a toast, and take the page's look (header bar, colours, long press, swipe
 * back, share menu) from the parameters the page url carries.
 */
interface PageHost {

    fun closePage()

    fun openUrl(url: String)

    fun showToast(message: String, duration: Int)

    fun setAppBarVisibility(visibility: Int) {}

    fun setTintColor(@ColorInt color: Int) {}

    fun setBarColor(@ColorInt color: Int) {}

    fun updateBackgroundColor(@ColorInt normalColor: Int, @ColorInt nightColor: Int) {}

    fun setMenuVisible(visible: Boolean) {}

    fun setSupportLongPress(support: Boolean) {}

    fun setSwipeDisabled(disabled: Boolean) {}
}

package app.collapse

import com.weltatix.jike.R

/**
 * Colour resources of the collapsed-post cards (attached comments, topic card).
 */
internal object ResUtils {
    val grey_white = R.color.grey_white
    val grey_strong = R.color.grey_strong
    val grey_stroke = R.color.grey_stroke
    val grey_bkg_blank = R.color.grey_bkg_blank
    val grey_dark = R.color.grey_dark
}

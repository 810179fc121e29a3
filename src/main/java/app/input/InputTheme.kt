/*
 * Holds the color resources and the picture-picker dark-mode flag for an input surface; DEFAULT
 * uses the body background with primary and tertiary tints and leaves dark mode off.
 */
package app.input

import androidx.annotation.ColorRes
import com.weltatix.jike.component.input.R

data class InputTheme(
    @ColorRes val backgroundColor: Int,
    @ColorRes val inputTextColor: Int,
    @ColorRes val hintTextColor: Int,
    val picturePickerDarkMode: Boolean,
) {
    companion object {
        val DEFAULT = InputTheme(R.color.bg_body_1, R.color.tint_primary, R.color.tint_tertiary, false)
    }
}

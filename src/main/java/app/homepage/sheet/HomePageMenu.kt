/*
 * One menu entry: a title, an optional icon, a danger flag and a click action.
 */
package app.homepage.sheet

import android.graphics.drawable.Drawable

data class HomePageMenu(
    val title: String,
    val icon: Drawable? = null,
    val isDanger: Boolean = false,
    val onClick: () -> Unit,
)

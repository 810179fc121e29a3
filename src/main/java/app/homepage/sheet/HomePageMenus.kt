/*
 * Groups a sheet's entries into square, normal and custom-view lists.
 */
package app.homepage.sheet

import android.view.View

data class HomePageMenus(
    val square: MutableList<HomePageMenu> = mutableListOf(),
    val normal: MutableList<HomePageMenu> = mutableListOf(),
    val view : MutableList<View> = mutableListOf(),
)

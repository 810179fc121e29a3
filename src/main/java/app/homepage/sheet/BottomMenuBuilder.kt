/*
 * Collects bottom sheet menu entries into one HomePageMenus instance. Text items, icon items and
 * raw views each go to their own list. getMenus returns that same mutable instance for rendering.
 */
package app.homepage.sheet

import android.content.Context
import android.view.View
import androidx.annotation.DrawableRes
import app.theme.getDrawableOrThrow

class BottomMenuBuilder(val context: Context) {

    private val menus = HomePageMenus()

    fun addItem(title: String, isDanger: Boolean = false, action: () -> Unit) {
        menus.normal
            .add(HomePageMenu(title = title, isDanger = isDanger, onClick = action))
    }

    /**
     * The icon resource is turned into a Drawable right away, using the builder's context.
     */
    fun addSquareItem(title: String, @DrawableRes icon: Int, action: () -> Unit) {
        menus.square.add(
            HomePageMenu(
                title = title,
                icon = getDrawableOrThrow(context, icon),
                onClick = action
            )
        )
    }

    fun addCustomView(view: View){
        menus.view.add(view)
    }

    fun getMenus(): HomePageMenus = menus
}

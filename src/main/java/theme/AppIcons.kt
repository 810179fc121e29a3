/*
 * Lists the selectable app icons, each pointing at the drawable named app_icon_ followed by its
 * name.
 */
package theme

import com.weltatix.jike.library.resources.R

object AppIcons {

    /**
     * Of the twelve entries only standardIcon has forSponsor false; every other icon is marked
     * sponsor-only. These are plain vals, so each is created once, when AppIcons is first
     * accessed.
     */
    val scarfIcon = AppIcon("scarf", R.drawable.app_icon_scarf, true)
    val catIcon = AppIcon("cat", R.drawable.app_icon_cat, true)
    val standardIcon = AppIcon("standard", R.drawable.app_icon_standard, false)
    val pinkIcon = AppIcon("pink", R.drawable.app_icon_pink, true)
    val jellowIcon = AppIcon("jellow", R.drawable.app_icon_jellow, true)
    val winterIcon = AppIcon("winter", R.drawable.app_icon_winter, true)
    val jikeyellowIcon = AppIcon("jikeyellow", R.drawable.app_icon_jikeyellow, true)
    val rainbowIcon = AppIcon("rainbow", R.drawable.app_icon_rainbow, true)
    val neonIcon = AppIcon("neon", R.drawable.app_icon_neon, true)
    val christmascookieIcon = AppIcon("christmascookie", R.drawable.app_icon_christmascookie, true)
    val fireworkIcon = AppIcon("firework", R.drawable.app_icon_firework, true)
    val skeuomorphismIcon = AppIcon("skeuomorphism", R.drawable.app_icon_skeuomorphism, true)
}

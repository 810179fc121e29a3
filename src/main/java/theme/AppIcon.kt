/*
 * Pairs an icon's name with its drawable resource and sponsor-only flag.
 */
package theme

import androidx.annotation.DrawableRes

data class AppIcon constructor(val name: String, @DrawableRes val icon: Int, val forSponsor: Boolean)

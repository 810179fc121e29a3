package xmas

import app.common.BusManager

/**
 * What the Christmas campaign hears from the personal page, a tab of the main screen.
 */
object PersonalPageState {
    /**
     * The personal page came into view: the main screen is asked to play the Christmas intro
     * again (MainActivity handles XmasMainEvent; XmasHelper.showIntro decides whether it shows).
     */
    fun onVisible() {
        BusManager.post(XmasMainEvent())
    }
}

package config

import android.graphics.Color
import theme.LiveChatStyle

/** The live rooms' chat style: light names and white text over the room's dark colour. */
object LiveChatConfig {
    private val style = LiveChatStyle(Color.parseColor("#FFE082"), Color.WHITE)

    fun get() = style
}

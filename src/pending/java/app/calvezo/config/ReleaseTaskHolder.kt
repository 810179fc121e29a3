package app.calvezo.config

import aq.AvatarOptions

object ReleaseTaskHolder {
    val instance = AvatarOptions()
}

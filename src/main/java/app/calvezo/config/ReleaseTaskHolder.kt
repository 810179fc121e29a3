/*
 * Holds one shared AvatarOptions instance, created on first access to this object.
 */
package app.calvezo.config

import avatar.AvatarOptions

object ReleaseTaskHolder {
    val instance = AvatarOptions()
}

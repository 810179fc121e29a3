/*
 * Supplies one shared set of avatar options: decoration and badge shown, and a non-circular shape.
 */
@file:JvmName("DefaultOptionsHolder")

package app.config

import avatar.AvatarOptions

internal val defaultOptions = AvatarOptions(showDecoration = true, showBadge = true, circle = false)

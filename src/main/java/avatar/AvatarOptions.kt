package avatar

/**
 * How AvatarLoader shows a user's avatar: verify badge, border ring, avatar frame (decoration),
 * placeholder while loading, the thumbnail instead of the full picture, and the circle crop; the
 * frame parts one by one (campaign frame, story ring, sponsor badge) for the Compose avatar.
 * The badge and the frame need a view that can show them; a plain image view shows the picture only.
 */
data class AvatarOptions(
    val showBadge: Boolean = true,
    val showBorder: Boolean = true,
    val showDecoration: Boolean = true,
    val border: AvatarBorder? = null,
    val placeholder: Boolean = true,
    val thumbnail: Boolean = true,
    val circle: Boolean = true,
    val showCampaign: Boolean = true,
    val showStory: Boolean = true,
    val showSponsor: Boolean = true,
) {
    fun build(): AvatarOptions = this

    /** Avatars in a stack overlap: no badge and no frame. */
    fun asStackOptions(): AvatarOptions = copy(showBadge = false, showDecoration = false)
}

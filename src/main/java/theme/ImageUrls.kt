/*
 * Builds fixed image URLs on one host, each made from a file key plus a png, webp or gif
 * extension.
 */
package theme

object ImageUrls {

    /**
     * The key is inserted unchanged, so pngUrl("share_image_new") ends in share_image_new.png, and
     * a key that already carried an extension would get a second one.
     */
    private fun pngUrl(url: String) = "https://images.example/$url.png"

    private fun webpUrl(url: String) = "https://images.example/$url.webp"

    private fun gifUrl(url: String) = "https://images.example/$url.gif"

    /**
     * Each URL is computed once, when ImageUrls is first accessed, and then reused.
     */
    val shareImageNew = pngUrl("share_image_new")
    val guoguoIllustration = pngUrl("illustration_guoguo")
    val createdInShanghaiIllustration = pngUrl("illustration_created_in_shanghai")
    val allowNotification = webpUrl("allow_notification")
    val allowLocationDialog = pngUrl("dialog_allow_location")
    val activityTopicTutorial = pngUrl("illustration_activity_topic_tutorial")
    val storyLeaveEditIllustration = pngUrl("illustration_story_leave_edit")
    val upgradeAppHeader = pngUrl("dialog_upgrade_app_header")
    val dawangkaIllustration = webpUrl("illustration_dawangka")
    val scrollGuideGif = gifUrl("ic_mediaplayer_videoplayer_scroll_guide")
    val spectrumGif = gifUrl("ic_mediaplayer_musicplayer_spectrum")
    val respectIntroduction = pngUrl("illustration_respect_introduction")

    val changeUsernameDialog = pngUrl("dialog_change_username")
    val teenagerModeDialog = pngUrl("dialog_teenager_mode@3x")
    val notifyWindowPermission = pngUrl("notify_need_window_permission")

    val foldComment = pngUrl("illustration_fold_comment")

    val personalPageUpdate = pngUrl("illustration_personal_page_update_to_dairy@3")

    val homePageAddressBook = pngUrl("dialog_home_page_open_address_book")
}

package app.debug

import app.rxlifecycle.PreferenceProperty

object DebugSettings {
    val showTopicInfo by PreferenceProperty("debug_show_topic_detail_info", false)
    val showRecommendInfo by PreferenceProperty("debug_show_recommend_info", false)
    /**
     * A var: its delegate must support writes as well as reads.
     */
    var showRecommendInfoLines by PreferenceProperty("debug_show_recommend_info_lines", 0)
    val enableTransparentVisit by PreferenceProperty("debug_transparent_visit", false)
    /** The debug picture page's switch. */
    var pictureState by PreferenceProperty("debug_picture_state", false)
}

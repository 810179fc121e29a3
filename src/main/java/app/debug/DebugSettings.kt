package app.debug

import app.rxlifecycle.PreferenceProperty
import app.services.ServiceLocator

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
    /** The debug video screen's compress size in KB; null until saved there. */
    var compressKb: Int?
        get() = ServiceLocator.store.get("debug_compress_kb", Int::class.javaObjectType)
        set(value) = ServiceLocator.store.put("debug_compress_kb", value)
    /** The debug video screen's compress width and height; null until saved there. */
    var compressSize: Pair<Int, Int>?
        get() = ServiceLocator.store.getList("debug_compress_size", Int::class.javaObjectType)?.takeIf { it.size == 2 }?.let { it[0]!! to it[1]!! }
        set(value) = ServiceLocator.store.put("debug_compress_size", value?.toList())
}

/*
 * Handles a clicked banner: runs the optional callback first, then either builds image animation
 * parameters from the view's screen rectangle for animated topic packages, or opens the banner URL
 * and, for single topics, tracks a view event keyed by the URL's last path segment.
 */
package com.weltatix.jike.business.banner.ui

import android.net.Uri
import android.view.View

import com.weltatix.jike.analytics.Analytics
import com.weltatix.jike.core.util.ViewInflater
import com.weltatix.jike.library.data.server.meta.type.banner.Banner
import com.weltatix.jike.global.Navigator
import com.weltatix.jike.view.animation.ImageAnimParams

import io.reactivex.functions.Consumer

class BannerClickAction<T>(private val action: (() -> Unit)?, private val view: View) : Consumer<T> {
    override fun accept(it: T) {
        // Fails unless the stream emits Banner instances, as BannerMapper produces.
        val banner = it as Banner
        action?.invoke()
        val context = view.context
        if ("TOPIC_PACKAGE" == banner.bannerType && banner.needAnim) {
            val rect = ViewInflater.getViewRect(view)
            ImageAnimParams().apply {
                this.rect = rect
                picUrl = banner.picture.picUrl
            }
        } else {
            Navigator.open(context, banner.url)
            if ("SINGLE_TOPIC" == banner.bannerType) {
                val pathSegments = Uri.parse(banner.url).pathSegments
                // Example: a path of /topic/abc gives segments [topic, abc], so topicId is abc; a
                // URL with no path segments makes the index -1 and throws.
                val topicId = pathSegments[pathSegments.size - 1]
                Analytics.track(Analytics.buildEvent("view_topic", Analytics.pageNameOf(view))
                        .addParams("extra_id", topicId, "type", "topic"))
            }
        }
    }

}

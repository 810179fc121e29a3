/*
 * A card item of type TypeNeo with an id, subtype, picture, titles, a dismiss flag and a list of
 * Buttons, each holding a url and content. eventProperties copies the map from the parent class
 * and adds this card's type, id, presenting type, subtype and subtitle. Its stable id comes from
 * StableIdUtils.
 */
package com.weltatix.jike.library.data.server.meta

import androidx.annotation.Keep
import app.feed2.StableIdUtils
import app.paging.ParcelableHelper
import com.weltatix.jike.library.data.server.meta.type.TypeNeo

@Keep
class FunctionalCard : TypeNeo() {
    var enableDismiss = false
    var id = ""
    var subtype = ""
    var pictureUrl = ""
    var title = ""
    var subtitle = ""

    /**
     * Marked transient, so the JVM field is skipped by Java serialization and by Gson under its
     * default settings.
     */
    @Transient
    var track = false

    val buttons = arrayListOf<Button>()

    @Keep
    class Button {
        var url = ""
        var content = ""
    }

    override fun eventProperties(): Map<String, Any?> {
        // Copies the parent map into a mutable map first, so keys that are also set here take the
        // card's values.
        return super.eventProperties().toMutableMap().apply {
            put("content_type", type)
            put("content_id", id)
            put("presenting_type", presentingType)
            put("subtype", subtype)
            put("subtitle", subtitle)
        }
    }

    override fun describeContents() = ParcelableHelper.describeContents(this)
    override fun stableId() = StableIdUtils.extractStableId(this)
}

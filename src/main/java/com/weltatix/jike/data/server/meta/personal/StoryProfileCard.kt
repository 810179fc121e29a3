/*
 * Profile card wrapping an optional Story, null by default, and a showAnim flag that starts false.
 */
package com.weltatix.jike.data.server.meta.personal

import androidx.annotation.Keep
import app.paging.ParcelableHelper
import com.weltatix.jike.library.data.server.meta.story.Story

@Keep
class StoryProfileCard : ProfileCard() {

    var story: Story? = null
    var showAnim = false

    override fun describeContents() = ParcelableHelper.describeContents(this)
}

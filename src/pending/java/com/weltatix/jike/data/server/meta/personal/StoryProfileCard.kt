package com.weltatix.jike.data.server.meta.personal

import androidx.annotation.Keep
import com.weltatix.jike.core.domain.DomainParcelHelper
import com.weltatix.jike.library.data.server.meta.story.Story

@Keep
class StoryProfileCard : ProfileCard() {

    /**
     * Null when no story is attached, and showAnim starts false.
     */
    var story: Story? = null
    var showAnim = false

    override fun describeContents() = DomainParcelHelper.describeContents(this)
}

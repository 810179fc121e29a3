package com.weltatix.jike.business.picture.model

/**
 * What the picture picker offers a screen that picks one picture to crop (global.Navigator.start), written from its
 * caller (business/chat/ui CreateGroupChatActivity): GIFs only when [needGif].
 */
class TalroLiaExtraOption private constructor() {
    @JvmField
    var needGif: Boolean = true

    companion object {
        @JvmStatic
        fun build(): TalroLiaExtraOption = TalroLiaExtraOption()
    }
}

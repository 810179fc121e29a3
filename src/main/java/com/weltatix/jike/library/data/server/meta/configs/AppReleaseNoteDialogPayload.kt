package com.weltatix.jike.library.data.server.meta.configs

import androidx.annotation.Keep
import com.weltatix.jike.library.data.server.meta.Picture

/**
 * 每一个版本的更新需要用到的图片和文字
 */
@Keep
data class AppReleaseNoteDialogPayload(
    val picture: Picture,

    val title: String,

    val note: String,

    val button: Button
) {

    /**
     * 每个版本都需要有按钮的文字
     */
    @Keep
    data class Button(
        val content: String,
        val link: String?
    )
}

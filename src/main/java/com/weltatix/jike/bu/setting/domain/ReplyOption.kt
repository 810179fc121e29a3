/*
 * Reply options; @Keep stops code shrinking from removing or renaming the constants.
 */
package com.weltatix.jike.bu.setting.domain

import androidx.annotation.Keep

@Keep
enum class ReplyOption {
    ALL,
    FOLLOWING,
    NONE
}

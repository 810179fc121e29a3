/*
 * Declares a list response of ProfileCard items; @Keep stops code shrinking from removing or
 * renaming it.
 */
package com.weltatix.jike.data.server.response.user

import androidx.annotation.Keep

import com.weltatix.jike.core.domain.ListResponse
import com.weltatix.jike.data.server.meta.personal.ProfileCard

@Keep
class ProfileCardResponse : ListResponse<ProfileCard>()

/*
 * Single-item response whose payload is a PersonalGalleryWrapper of pictures and posts.
 */
package com.weltatix.jike.data.server.response.user

import androidx.annotation.Keep
import com.weltatix.jike.core.domain.SingleResponse

@Keep
class PersonalGalleryResponse : SingleResponse<PersonalGalleryWrapper>()

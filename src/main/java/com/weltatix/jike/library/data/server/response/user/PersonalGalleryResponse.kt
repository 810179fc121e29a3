/*
 * Binds a single-payload reply whose payload is a PersonalGalleryWrapper holding pictures and
 * posts.
 */
package com.weltatix.jike.library.data.server.response.user

import androidx.annotation.Keep
import com.weltatix.jike.library.data.domain.SingleResponse

@Keep
class PersonalGalleryResponse : SingleResponse<PersonalGalleryWrapper>()

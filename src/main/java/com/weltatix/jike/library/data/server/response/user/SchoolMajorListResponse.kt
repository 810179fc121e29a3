/*
 * A list response of SchoolMajor items; @Keep stops code shrinking from removing or renaming it.
 */
package com.weltatix.jike.library.data.server.response.user

import androidx.annotation.Keep
import com.weltatix.jike.library.data.domain.ListResponse
import com.weltatix.jike.library.data.server.meta.user.SchoolMajor

@Keep
class SchoolMajorListResponse : ListResponse<SchoolMajor>()

package com.weltatix.jike.business.debug.domain

import com.weltatix.jike.library.data.server.meta.Picture

/** The pictures the debug picture page shows in its grid. */
object DebugPictureData {
    val data: List<Picture> = listOf("o_1a5b6j0dr8fnan6n1b1blk1a9065", "o_1a5b6j0dr1ohtm9bk5o5so1ic466", "o_1a5b6j0dr1ut21qbp1st5lcf83q67",
            "o_1a5b6j0drpvm1u5211521l3gkoa68").map { Picture("http://cdn.example/$it.jpeg?imageView2/0/h/1000") }
}

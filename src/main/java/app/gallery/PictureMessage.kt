package app.gallery

import com.weltatix.jike.library.data.server.meta.Picture
import com.weltatix.jike.library.data.server.meta.type.message.UgcMessage

/**
 * Pairs a UGC message with a list of pictures.
 */
class PictureMessage(val message: UgcMessage, val pictures: List<Picture>)

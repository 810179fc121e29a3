/*
 * Wraps a list of MediaCard items as its single data property.
 */
package mediacard

import com.weltatix.jike.bu.media.domain.MediaCard

class MediaCardList(val data: List<MediaCard>)

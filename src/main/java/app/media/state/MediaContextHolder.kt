/*
 * Wraps a single MediaContext so it can be passed as one object.
 */
package app.media.state

import com.weltatix.jike.bu.media.domain.MediaContext

class MediaContextHolder(val mediaContext: MediaContext)

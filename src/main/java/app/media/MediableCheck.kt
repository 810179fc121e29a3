/*
 * Contract answering a yes/no check about a VideoItem.
 */
package app.media

import app.feed2.VideoItem

interface MediableCheck {
    fun isMediable(mediable: VideoItem): Boolean

}

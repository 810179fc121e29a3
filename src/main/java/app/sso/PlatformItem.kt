/*
 * Holds a platform's title, name and code as a TrackableItem.
 */
package app.sso

import com.weltatix.jike.library.data.client.TrackableItem

class PlatformItem(
    val title: String,
    val name: String,
    val code: String
) : TrackableItem() {
    companion object
}

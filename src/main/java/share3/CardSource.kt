/*
 * Supplies the item being shared and the file rendered for it.
 */
package share3

import app.feed2.PresentingItem
import java.io.File

interface CardSource {

    suspend fun loadContent(): PresentingItem

    suspend fun loadFile(): File
}

/*
 * A readable boolean flag with Consumer<Boolean> listeners added and removed.
 */
package app.media

import functional.Consumer

interface ToggleFlag {
    fun isOn(): Boolean
    fun addListener(listener: Consumer<Boolean>)
    fun removeListener(listener: Consumer<Boolean>)
}

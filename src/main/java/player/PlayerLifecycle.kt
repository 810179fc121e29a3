/*
 * The common base for the player interfaces, each of which frees its resources through release().
 */
package player

interface PlayerLifecycle {

    fun release()
}

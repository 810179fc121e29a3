/*
 * Declares a single action that is run by calling execute.
 */
package app.image

interface Completable {

    fun execute()
}

/*
 * Default for LocalUser that throws IllegalStateException when no User was provided.
 */
package app.letter.widget

import com.weltatix.jike.library.data.server.meta.user.User

object MissingLocalUserProvider : () -> User {

    override fun invoke() =
        error("CompositionLocal LocalUser not present")
}

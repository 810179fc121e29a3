/*
 * Composition local for the current User, and reading it without a provider fails.
 */
package app.letter.widget

import androidx.compose.runtime.staticCompositionLocalOf
import com.weltatix.jike.library.data.server.meta.user.User

val LocalUser = staticCompositionLocalOf<User>(MissingLocalUserProvider)

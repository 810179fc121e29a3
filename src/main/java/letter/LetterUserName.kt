/*
 * Shows a user's name as one clickable, ellipsized line inside a Row, and the click hands that
 * same user to onClick. When the user equals LocalUser.current, a fixed label replaces the screen
 * name.
 */
package letter

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import app.letter.widget.LocalUser
import com.weltatix.jike.business.letter.R
import com.weltatix.jike.library.data.server.meta.user.User

@Composable
fun RowScope.LetterUserName(
    modifier: Modifier = Modifier,
    user: User,
    fontSize: TextUnit,
    onClick: (User) -> Unit,
) {
    val currentUser = LocalUser.current
    val isOwner = currentUser == user
    val name = if (isOwner) "我" else user.screenName()
    // Other users get weight(1f, fill = false), so a long name shrinks and ellipsizes instead of
    // pushing its Row siblings out; the current user's label keeps its natural width.
    val weightLast = isOwner.let { if (it) modifier else modifier.weight(1f, fill = false) }
    Text(
        name,
        weightLast
            .clickable { onClick(user) },
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = TextStyle(color = colorResource(R.color.tint_primary), fontSize = fontSize),
    )
}

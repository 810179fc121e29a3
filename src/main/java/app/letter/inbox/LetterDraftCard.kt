/*
 * Draws one saved letter draft as a tappable card. A header row shows the current user's avatar
 * and the label "我", a caret, the recipient's name, the draft time and a delete icon. Below it,
 * the draft text appears behind a colored status tag. The card keeps no state of its own: every
 * tap goes out through a callback with either the draft it was given or a LiteUser for the person
 * tapped.
 */
package app.letter.inbox

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import avatar.AvatarOptions
import com.weltatix.jike.business.letter.R
import app.letter.model.LetterDraftEntity
import app.letter.model.LiteUser
import app.letter.model.toLiteUser
import app.letter.widget.AvatarSize
import app.letter.widget.Icon
import app.letter.widget.LocalUser
import app.letter.widget.UserAvatar

@Composable
fun LetterDraftCard(
    modifier: Modifier = Modifier,
    draft: LetterDraftEntity,
    onClick: (LetterDraftEntity) -> Unit,
    onDelete: (LetterDraftEntity) -> Unit,
    onUserClick: (LiteUser) -> Unit,
) {
    // Tapping anywhere on the card calls onClick. The avatar, names and delete icon have their own
    // clickable modifiers. Compose sends a tap to the innermost clickable first, so tapping one of
    // those parts runs only that part's callback, not onClick.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .clickable(
                onClick = { onClick(draft) },
            ),
        shape = RoundedCornerShape(8.dp),
        backgroundColor = colorResource(R.color.bg_body_1),
        elevation = 0.dp,
        content = {
            Column(
                Modifier.fillMaxWidth().padding(20.dp),
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The sender shown here is read from LocalUser.current, not from the draft. It
                    // is converted with toLiteUser so that onUserClick gets the same type for the
                    // sender as for draft.recipient.
                    val user = LocalUser.current
                    UserAvatar(
                        user = user,
                        size = AvatarSize.medium,
                        modifier = Modifier.clickable(
                            onClick = { onUserClick(user.toLiteUser()) },
                        ),
                        option = AvatarOptions(),
                    )
                    Spacer(modifier = Modifier.width(12.dp))
                    // A weight of 1 makes this column take all the width between the avatar and
                    // the delete icon. That keeps the delete icon pinned to the card's right edge.
                    Column(Modifier.weight(1f)) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Text(
                                text = "我",
                                modifier = Modifier.clickable(
                                    onClick = { onUserClick(user.toLiteUser()) },
                                ),
                                style = TextStyle(
                                    color = colorResource(R.color.tint_primary),
                                    fontSize = 14.sp,
                                ),
                            )
                            Icon(
                                modifier = Modifier.padding(horizontal = 2.dp).size(12.dp),
                                id = R.drawable.ic_basic_caret_right_t,
                                tint = R.color.tint_tertiary,
                            )
                            // weight(1f, fill = false) lets the recipient's name use at most the
                            // width left after "我" and the caret. A short name is not stretched to
                            // fill that space, and a long name is held within the row.
                            Text(
                                text = draft.recipient.screenName,
                                modifier = Modifier.weight(1f, fill = false).clickable(
                                    onClick = { onUserClick(draft.recipient) },
                                ),
                                style = TextStyle(
                                    color = colorResource(R.color.tint_primary),
                                    fontSize = 14.sp,
                                ),
                            )
                        }
                        Spacer(modifier = Modifier.height(2.dp))
                        // formatDate is applied to draft.time. This line only styles the result,
                        // smaller and in the tertiary tint.
                        Text(
                            text = draft.time.formatDate(),
                            style = TextStyle(
                                color = colorResource(R.color.tint_tertiary),
                                fontSize = 12.sp,
                            ),
                        )
                    }
                    // Delete hands the draft to onDelete and removes nothing here. The caller
                    // decides what happens to the draft.
                    Icon(
                        modifier = Modifier.size(20.dp).clickable(
                            onClick = { onDelete(draft) },
                        ),
                        id = R.drawable.ic_basic_delete_outline_t,
                        tint = R.color.tint_tertiary,
                    )
                }
                Spacer(modifier = Modifier.height(10.dp))
                Text(
                    text = buildAnnotatedString {
                        // Highlighted prefix: a failed send is marked apart from a plain draft
                        withStyle(style = SpanStyle(color = colorResource(R.color.tint_error))) {
                            // Only a status exactly equal to "error" gets the send-failed tag.
                            // Every other status value shows the draft tag.
                            append(if (draft.status == "error") "[发送失败]" else "[草稿]")
                        }
                        // The space sits outside withStyle, so it and the draft content use the
                        // Text's secondary color rather than the error tint.
                        append(" ")
                        // The tag and the content count together toward maxLines = 3. Text past
                        // the third line is cut with an ellipsis.
                        append(draft.content)
                    },
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3,
                    style = TextStyle(
                        color = colorResource(R.color.tint_secondary),
                        fontSize = 16.sp,
                        lineHeight = 24.sp,
                    ),
                )
            }
        }
    )
}

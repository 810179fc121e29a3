/*
 * Renders a letter thread as Compose cards: a primary card for the opening letter, a compact reply
 * card for each answer, and a footer with the reply count. Both cards pass the letter body through
 * asMarkedContent into MarkableText. They report avatar and name taps through onUserClick and long
 * presses on the body through onShowOption. Each card draws its divider inside a Box aligned to
 * the bottom edge. No state is kept here: everything is read from the Letter and from LocalUser.
 */
package app.letter.reply

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.config.defaultOptions
import app.feed2.MarkedContent
import com.weltatix.jike.library.data.server.meta.Mark
import letter.LetterStamping
import letter.LetterUserName
import app.letter.widget.AvatarSize
import app.letter.widget.Icon
import app.letter.widget.MarkableText
import app.letter.widget.UserAvatar
import app.letter.widget.LocalUser
import com.weltatix.jike.business.letter.R
import com.weltatix.jike.library.data.server.meta.Letter
import com.weltatix.jike.library.data.server.meta.user.User

/**
 * Primary card for the opening letter. It shows a header row (avatar, then a name/date column,
 * then the stamp) above the full body text, in larger type than the replies.
 */
@Composable
internal fun LetterPrimaryCard(
    modifier: Modifier = Modifier,
    letter: Letter,
    onUserClick: (User) -> Unit,
    onShowOption: (Letter) -> Unit
) {
    val sender = letter.sender
    // Compares the composition-local current user with the sender using ==, so the result depends
    // on User's equals. When it is true, the header adds a caret and the recipient's name after
    // the sender's name.
    val isSelf = LocalUser.current == sender
    // Box lets the Divider sit over the bottom edge of the padded Column instead of stacking below
    // it, so the card gains no extra height for the line.
    Box(
        modifier = modifier
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(20.dp)
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                UserAvatar(
                    modifier = Modifier.clickable { onUserClick(letter.sender) },
                    user = sender,
                    size = AvatarSize.medium,
                    option = defaultOptions
                )
                Spacer(modifier = Modifier.width(12.dp))
                // weight(1f) gives this column only the width left after the avatar, the spacers
                // and the stamp. Long names therefore shrink here rather than pushing the stamp
                // off the row.
                Column(modifier = Modifier.weight(1f)) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        LetterUserName(user = sender, fontSize = 14.sp, onClick = onUserClick)
                        if (isSelf) {
                            Icon(
                                modifier = Modifier
                                    .padding(horizontal = 2.dp)
                                    .size(12.dp),
                                id = R.drawable.ic_basic_caret_right_t,
                                tint = R.color.tint_tertiary
                            )
                            LetterUserName(
                                user = letter.recipient,
                                fontSize = 14.sp,
                                onClick = onUserClick
                            )
                        }
                        Spacer(modifier = Modifier.height(20.dp))
                    }
                    Spacer(modifier = Modifier.height(2.dp))
                    Text(
                        text = letter.createdAt.formatDate(),
                        style = TextStyle(
                            color = colorResource(id = R.color.tint_tertiary),
                            fontSize = 12.sp
                        )
                    )
                }
                Spacer(modifier = Modifier.width(20.dp))
                // The stamp gets the same createdAt value that the date text below the name
                // formats.
                LetterStamping(Modifier, time = letter.createdAt)
            }
            Spacer(modifier = Modifier.height(16.dp))
            // Only the body text reacts to a long press, which passes this letter to onShowOption.
            // The rest of the card ignores long presses.
            MarkableText(
                data = letter.asMarkedContent(),
                style = TextStyle(
                    color = colorResource(id = R.color.tint_primary),
                    fontSize = 16.sp,
                    lineHeight = 24.sp
                ),
                highlightStyle = SpanStyle(color = colorResource(id = R.color.tint_jikeBlue)),
                onLongClick = { onShowOption(letter) }
            )
        }
        // Runs the full card width, unlike the reply card's divider, which starts 20dp in.
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter),
            color = colorResource(id = R.color.tint_separator),
            thickness = 0.5.dp
        )
    }
}

/**
 * Reply card: the avatar is top-aligned beside a column holding a single name-dot-date line and
 * the body. It uses smaller text (14sp on 22sp lines) than the primary card.
 */
@Composable
internal fun LetterReplyCard(
    modifier: Modifier = Modifier,
    letter: Letter,
    onUserClick: (User) -> Unit,
    onShowOption: (Letter) -> Unit
) {
    val sender = letter.sender
    Box(
        modifier = modifier
    ) {
        Row(
            modifier = Modifier.padding(20.dp),
            verticalAlignment = Alignment.Top
        ) {
            UserAvatar(
                modifier = Modifier.clickable { onUserClick(letter.sender) },
                user = sender,
                size = AvatarSize.medium,
                option = defaultOptions
            )
            Spacer(modifier = Modifier.width(12.dp))
            Column(modifier = Modifier.weight(1f)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    LetterUserName(user = sender, fontSize = 14.sp, onClick = onUserClick)
                    // A small dot icon separates the sender's name from the date on the same line.
                    Icon(
                        modifier = Modifier
                            .padding(horizontal = 2.dp)
                            .size(12.dp),
                        id = R.drawable.ic_basic_dot_t,
                        tint = R.color.tint_tertiary
                    )
                    Text(
                        text = letter.createdAt.formatDate(),
                        style = TextStyle(
                            color = colorResource(id = R.color.tint_tertiary),
                            fontSize = 12.sp
                        )
                    )
                }
                Spacer(modifier = Modifier.height(4.dp))
                MarkableText(
                    data = letter.asMarkedContent(),
                    style = TextStyle(
                        color = colorResource(id = R.color.tint_primary),
                        fontSize = 14.sp,
                        lineHeight = 22.sp
                    ),
                    highlightStyle = SpanStyle(color = colorResource(id = R.color.tint_jikeBlue)),
                    onLongClick = { onShowOption(letter) }
                )
            }
        }
        // startIndent of 20.dp equals the Row padding, so the line starts level with the avatar's
        // left edge instead of at the screen edge.
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter),
            color = colorResource(id = R.color.tint_separator),
            thickness = 0.5.dp,
            startIndent = 20.dp
        )
    }
}

/**
 * Footer line below the replies. The text is chosen only from count and sits at the start of a
 * full-width box with 20dp vertical padding.
 */
@Composable
internal fun LetterReplyFooter(modifier: Modifier = Modifier, count: Int) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 20.dp)
    ) {
        Text(
            modifier = Modifier.align(Alignment.CenterStart),
            text = when (count) {
                // Only exactly 0 takes this fixed text. Every other value, negatives included, is
                // put into the template; for example, count 3 gives 共3封回复.
                0 -> "暂无回复"
                else -> "共${count}封回复"
            },
            style = TextStyle(
                color = colorResource(id = R.color.tint_tertiary),
                fontSize = 14.sp
            )
        )
    }
}

/**
 * A letter's text as markable content; letters carry no marks of their own.
 */
internal fun Letter.asMarkedContent(): MarkedContent = object : MarkedContent {
    // content is read on each call through the captured receiver, so the result follows the
    // letter's current content. The empty marks list means no highlightStyle spans come from this
    // adapter.
    override fun markContent(): CharSequence = content

    override fun marks(): List<Mark> = emptyList()
}

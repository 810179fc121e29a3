/*
 * Renders one inbox entry for a letter thread as a flat rounded card: the thread's primary letter
 * on top, and, when the thread has a latest letter, a connector row with a remaining-replies pill
 * followed by that latest letter. LetterThreadCard routes every tap. Each child block is wrapped
 * in an alphaFeedback handler that reports the thread together with a letter. Avatar and name taps
 * travel down unchanged through onUserClick. The two letter composables share an avatar, name,
 * time and text layout but differ in separator icon, text sizes and the unread dot; nothing is
 * remembered, so every value is read from the LetterThread on each recomposition.
 */
package app.letter.inbox

import androidx.compose.foundation.background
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
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import avatar.AvatarOptions
import com.weltatix.jike.business.letter.R
import com.weltatix.jike.library.data.server.meta.Letter
import com.weltatix.jike.library.data.server.meta.LetterThread
import com.weltatix.jike.library.data.server.meta.user.User
import letter.LetterUserName
import app.letter.widget.AvatarSize
import app.letter.reply.asMarkedContent
import app.letter.widget.Icon
import app.letter.widget.MarkableText
import app.letter.widget.UserAvatar
import app.letter.widget.alphaFeedback

/**
 * Card for a single thread. onLetterClick receives the thread plus the letter that should be
 * opened, and onUserClick receives a possibly null sender or recipient.
 */
@Composable
fun LetterThreadCard(
    thread: LetterThread,
    modifier: Modifier = Modifier,
    onLetterClick: (LetterThread, Letter) -> Unit,
    onUserClick: (User?) -> Unit,
) {
    Card(
        modifier = modifier.fillMaxWidth(),
        elevation = 0.dp,
        backgroundColor = colorResource(R.color.bg_body_1),
        shape = RoundedCornerShape(8.dp)
    ) {
        Column(
            modifier = Modifier.padding(20.dp)
        ) {
            // Tapping the primary block reports thread.primaryLetter, and its unread dot comes
            // from the thread-level unread flag, not from the letter.
            ThreadPrimaryLetter(
                modifier = Modifier.alphaFeedback(0.6f) {
                    onLetterClick(thread, thread.primaryLetter)
                },
                letter = thread.primaryLetter,
                unread = thread.unread,
                onUserClick = onUserClick
            )
            // When latestLetter is null, the card shows only the primary letter: no connector row,
            // reply count or second letter is drawn.
            thread.latestLetter?.let { latestLetter ->
                ThreadRemainReplies(
                    modifier = Modifier.alphaFeedback(0.6f) {
                        // The replies row reports the primary letter, so tapping the pill opens
                        // the same target as tapping the top block.
                        onLetterClick(thread, thread.primaryLetter)
                    }.padding(vertical = 16.dp),
                    count = thread.remainingLetterCount
                )
                ThreadLatestLetter(
                    modifier = Modifier.alphaFeedback(0.6f) {
                        // Only this lower block reports the latest letter itself.
                        onLetterClick(thread, latestLetter)
                    },
                    letter = latestLetter,
                    onUserClick = onUserClick
                )
            }
        }
    }
}

@Composable
fun ThreadPrimaryLetter(
    modifier: Modifier = Modifier,
    letter: Letter,
    unread: Boolean,
    onUserClick: (User?) -> Unit,
) {
    Column(
        modifier = modifier
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            UserAvatar(
                modifier = Modifier.clickable {
                    onUserClick(letter.sender)
                },
                user = letter.sender,
                size = AvatarSize.medium,
                option = AvatarOptions()
            )
            Spacer(Modifier.width(12.dp))
            // weight(1F) lets the name and time column take all width left after the avatar, which
            // pushes the optional unread dot to the row's right end.
            Column(
                modifier = Modifier.weight(1F)
            ) {
                // sender > recipient
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    LetterUserName(
                        user = letter.sender,
                        fontSize = 14.sp,
                        onClick = onUserClick
                    )
                    Icon(
                        Modifier.padding(horizontal = 2.dp).size(12.dp),
                        R.drawable.ic_basic_caret_right_t,
                        R.color.tint_tertiary
                    )
                    LetterUserName(
                        user = letter.recipient,
                        fontSize = 14.sp,
                        onClick = onUserClick
                    )
                }
                Spacer(Modifier.height(2.dp))
                Text(
                    text = letter.createdAt.formatDate(),
                    style = TextStyle(
                        color = colorResource(R.color.tint_tertiary),
                        fontSize = 12.sp
                    )
                )
            }
            // The 12dp spacer sits inside the check, so read threads gain no trailing gap.
            if (unread) {
                Spacer(Modifier.width(12.dp))
                Box(
                    modifier = Modifier
                        .background(colorResource(R.color.tint_jikeYellow), CircleShape)
                        .size(12.dp)
                )
            }
        }
        Spacer(Modifier.height(10.dp))
        // Body text is clamped to three lines with an ellipsis, using 16sp text on a 24sp line
        // height; the latest letter uses smaller sizes.
        MarkableText(
            data = letter.asMarkedContent(),
            style = TextStyle(
                color = colorResource(R.color.tint_primary),
                fontSize = 16.sp,
                lineHeight = 24.sp
            ),
            highlightStyle = SpanStyle(color = colorResource(R.color.tint_jikeBlue)),
            maxLines = 3,
            overflow = TextOverflow.Ellipsis,
            pressIndicator = false,
        )
    }
}

@Composable
fun ThreadLatestLetter(
    modifier: Modifier = Modifier,
    letter: Letter,
    onUserClick: (User?) -> Unit,
) {
    // Top alignment keeps the avatar level with the sender name when the body wraps onto several
    // lines, instead of centring it against the whole column.
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.Top
    ) {
        UserAvatar(
            modifier = Modifier.clickable {
                onUserClick(letter.sender)
            },
            user = letter.sender,
            size = AvatarSize.medium,
            option = AvatarOptions()
        )
        Spacer(Modifier.width(12.dp))
        Column(
            modifier = Modifier.weight(1F)
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                LetterUserName(
                    user = letter.sender,
                    fontSize = 14.sp,
                    onClick = onUserClick
                )
                // A dot separator replaces the primary letter's caret, and the time sits inline
                // after it because no recipient name is shown here.
                Icon(
                    Modifier.padding(horizontal = 2.dp).size(12.dp),
                    R.drawable.ic_basic_dot_t,
                    R.color.tint_tertiary
                )
                Text(
                    text = letter.createdAt.formatDate(),
                    style = TextStyle(
                        color = colorResource(R.color.tint_tertiary),
                        fontSize = 12.sp
                    )
                )
            }
            Spacer(Modifier.height(4.dp))
            // Set at 14sp on a 22sp line height, against 16sp and 24sp for the primary letter, so
            // the reply reads as secondary.
            MarkableText(
                data = letter.asMarkedContent(),
                style = TextStyle(
                    color = colorResource(R.color.tint_primary),
                    fontSize = 14.sp,
                    lineHeight = 22.sp
                ),
                highlightStyle = SpanStyle(color = colorResource(R.color.tint_jikeBlue)),
                maxLines = 3,
                overflow = TextOverflow.Ellipsis,
                pressIndicator = false,
            )
        }
    }
}

/**
 * Connector row drawn between the two letters. It is a thin vertical line, plus a pill giving how
 * many more replies exist when count is positive.
 */
@Composable
fun ThreadRemainReplies(modifier: Modifier = Modifier, count: Int) {
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The 22dp inset, the 0.5dp line and the 34dp gap put the pill's left edge at 22 + 0.5 +
        // 34 = 56.5dp from the row start.
        Spacer(Modifier.width(22.dp))
        // thin vertical line
        Box(
            modifier = Modifier
                .background(colorResource(R.color.tint_tertiary))
                .width(0.5.dp)
                .height(20.dp)
        )
        Spacer(Modifier.width(34.dp))
        // For count 0 or below only the line is drawn, though the row still fills the width and
        // keeps the caller's 16dp vertical padding. For count 3 the label reads "view the other 3
        // replies".
        if (count > 0) {
            Text(
                text = "查看其他${count}封回复",
                modifier = Modifier
                    .background(colorResource(R.color.bg_surface_body_1), CircleShape)
                    .padding(horizontal = 10.dp, vertical = 4.dp),
                style = TextStyle(
                    color = colorResource(R.color.tint_secondary),
                    fontSize = 12.sp
                )
            )
        }
    }
}

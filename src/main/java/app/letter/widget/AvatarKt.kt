/*
 * Draws a circular user avatar loaded with Coil and stacks optional overlay images on it.
 * UserAvatar sizes a Box from an AvatarSize, places Avatar inside it, then AvatarDecoration, which
 * picks overlays from the AvatarOptions flags, the user's avatarDecorations and the user's story
 * status. Overlays are drawn at the larger bound size and centered, so they spill past the
 * avatar's box without changing its layout. In preview tools, a local drawable takes the place of
 * network loading.
 */
package app.letter.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import com.weltatix.jike.business.letter.R
import com.weltatix.jike.library.data.server.meta.user.User
import avatar.AvatarBorder
import avatar.AvatarOptions
import app.rxlifecycle.themedPicUrl

@Composable
fun Avatar(url: String, modifier: Modifier = Modifier, border: AvatarBorder? = null) {
    if (LocalInspectionMode.current) {
        // no image loading in previews
        Image(painterResource(R.drawable.placeholder_default_avatar), "Avatar", modifier)
    } else {
        // The border is circular to match the circle crop; its width and color arrive as raw
        // numbers and are wrapped into Dp and Color here.
        val avatarModifier = if (border != null) {
            modifier.border(Dp(border.width), Color(border.color), CircleShape)
        } else modifier
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(url)
                .placeholder(R.drawable.circle_image_placeholder)
                .transformations(CircleCropTransformation())
                .crossfade(true)
                .build(),
            contentDescription = "Avatar",
            modifier = avatarModifier,
            contentScale = ContentScale.Crop,
        )
    }
}

@Composable
fun UserAvatar(modifier: Modifier = Modifier, user: User, size: AvatarSize, option: AvatarOptions) {
    Box(modifier.size(size.size)) {
        Avatar(user.avatarImage.preferMiddleUrl(), Modifier.fillMaxSize())
        // Drawn after the image so the overlays sit on top of it.
        AvatarDecoration(user = user, size = size, option)
    }
}

@Composable
private fun AvatarDecoration(user: User, size: AvatarSize, option: AvatarOptions) {
    val context = LocalContext.current
    val dec = user.avatarDecorations

    val campaign = dec?.campaign?.let { it.themedPicUrl(context) }
    // A shown campaign overlay replaces both the story and sponsor overlays, hence the early
    // return.
    if (option.showCampaign && campaign != null) {
        CampaignDecoration(campaign, size)
        return
    }

    // the story decoration
    if (option.showStory) StoryDecoration(user.storyStatus, size)

    // the sponsor decoration
    val sponsor = dec?.sponsor?.let { it.themedPicUrl(context) }
    if (option.showSponsor && sponsor != null) {
        SponsorDecoration(sponsor, size)
    }
}

@Composable
private fun CampaignDecoration(url: String, size: AvatarSize) {
    // Unbounded wrapContentSize lets this bound-sized image grow past the avatar box while staying
    // centered on it.
    AsyncImage(url, "CampaignDecoration", modifier = Modifier.wrapContentSize(unbounded = true).size(size.bound))
}

@Composable
private fun SponsorDecoration(url: String, size: AvatarSize) {
    Box(Modifier.wrapContentSize(unbounded = true).size(size.bound)) {
        // The 14dp badge is pinned to the bottom-right of the bound box and moved up and left by
        // badgeSpace; for medium it sits 5dp in from both edges of the 56dp bound.
        AsyncImage(
            url,
            "SponsorDecoration",
            modifier = Modifier
                .size(14.dp)
                .offset(-size.badgeSpace.width, -size.badgeSpace.height)
                .align(Alignment.BottomEnd)
        )
    }
}

@Composable
private fun StoryDecoration(status: String, size: AvatarSize) {
    // Any status other than these three returns early, so no story ring is drawn.
    val res = when (status) {
        "READ" -> R.drawable.grey_circle
        "PICTURE" -> R.drawable.diary_circle
        "VIDEO" -> R.drawable.video_circle
        else -> return
    }
    Image(painterResource(res), "StoryDecoration", modifier = Modifier.wrapContentSize(unbounded = true).size(size.bound))
}

/*
 * Shows a floating tip strip: a bubble that cycles through briefs from TownFloatManager, placed
 * beside an avatar with an unread dot. TownFloatTipContainerView collects lists of briefs and
 * feeds them one at a time into a state. AnimatedContent animates each change of that state. A tap
 * on the strip is throttled, then opens a broadcast bottom sheet. TownFloatTipView is the bubble
 * body, and it reports each brief it shows back to the manager.
 */
package app.town

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.with
import androidx.compose.foundation.Image
import androidx.compose.foundation.Indication
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.flowWithLifecycle

import coil.compose.AsyncImage
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation

import com.weltatix.jike.business.town.R
import com.weltatix.jike.library.data.server.response.TownFloatBrief

import app.userprofile.TownFloatManager

import town.render

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.withContext

import androidx.core.os.bundleOf

/**
 * Avatar badge: a 50dp backdrop rounded only on its left side, a 24dp circle-cropped image centred
 * on it, and a 6dp dot. url is Any, so Coil can be given either an image URL or a drawable
 * resource id.
 */
@Composable
fun TownFloatAvatar(
    modifier: Modifier = Modifier,
    url: Any,
    msgCount: Int
) {
  // The 6dp offset shifts the whole badge to the right of where its parent places it.
  Box(modifier.offset(x = 6.dp)) {
    Box(
        Modifier
            .size(50.dp)
            .background(
                colorResource(R.color.solid_white_2),
                RoundedCornerShape(topStart = 50.dp, bottomStart = 50.dp)
            )
    )

    AsyncImage(
        model = ImageRequest.Builder(LocalContext.current)
            .data(url)
            .transformations(CircleCropTransformation())
            .crossfade(300)
            .build(),
        contentDescription = "Avatar",
        modifier = Modifier
            .align(Alignment.Center)
            .size(24.dp)
            .border(1.dp, colorResource(R.color.tint_picBorder), CircleShape)
    )

    // The dot animates in only while msgCount is above zero; zero or negative counts hide it.
    AnimatedVisibility(visible = msgCount > 0) {
      Box(
          Modifier
              .size(6.dp)
              .background(colorResource(R.color.red_live), CircleShape)
      )
    }
  }
}

@OptIn(ExperimentalAnimationApi::class, ExperimentalCoroutinesApi::class)
@Composable
fun TownFloatTipContainerView(
    modifier: Modifier = Modifier,
    fragmentManager: FragmentManager
) {

  // collectAsState redraws the dot whenever the manager's count changes.
  val msgCount by TownFloatManager.instance.msgCount().collectAsState()

  // Holds the brief on screen. Null means no tip, which is also the state after each list runs
  // out.
  val data = remember { mutableStateOf<TownFloatBrief?>(null) }

  val animDuration = 300
  val slideOffset = with(LocalDensity.current) { 10.dp.roundToPx() }
  val lifecycle = LocalLifecycleOwner.current.lifecycle

  // Keyed on Unit, so the pipeline starts once when this enters composition and recomposition does
  // not restart it.
  LaunchedEffect(Unit) {
    TownFloatManager.instance.briefs()
        .transformLatest<List<TownFloatBrief>, TownFloatBrief?> { briefs ->
          for (item in briefs) {
            emit(item)
            // each tip stays for its full time even when a new list arrives
            withContext(NonCancellable) {
              // Each brief stays 300 * 2 + 3000 = 3600 ms, which covers one 300 ms transition in,
              // one 300 ms transition out and 3000 ms in between.
              delay(animDuration * 2 + 3000L)
            }
          }
          // After the last brief, null clears the tip until the next list arrives.
          emit(null)
        }
        .flowWithLifecycle(lifecycle)
        .collectLatest { data.value = it }
  }
  // Read once, so the animation target and the avatar URL come from the same brief.
  val brief = data.value

  // Takes 86% of the width and pushes its content to the end.
  Row(
      modifier = modifier.fillMaxWidth(0.86f),
      horizontalArrangement = Arrangement.End,
      verticalAlignment = Alignment.CenterVertically
  ) {

    val interactionSource = remember { MutableInteractionSource() }

    // weight with fill = false lets the strip shrink to its content but never take more than the
    // space that is left.
    Row(
        modifier = Modifier
            .weight(1f, fill = false)
            .height(58.dp)
            .debounceClick(interactionSource = interactionSource, indication = null) {
              // Each tap builds a new sheet, opens it on the broadcast page, and then tells the
              // manager the tip was clicked.
              val dialog = TownBottomSheetFragment()
              dialog.arguments = bundleOf("type" to TownPageType.BROADCAST)
              dialog.show(fragmentManager, "")
              TownFloatManager.instance.onTipClicked()
            },
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically
    ) {
      // Every change of brief, including to or from null, runs the transition. The new content
      // slides up from 10dp below while fading in, and the old content slides out and fades.
      AnimatedContent(
          targetState = brief,
          modifier = Modifier.weight(1f, fill = false),
          transitionSpec = {
            (slideInVertically(initialOffsetY = { slideOffset }) + fadeIn(tween(animDuration))).with(
                slideOutVertically(tween(animDuration)) + fadeOut(tween(animDuration))
            )
          },
          content = TownFloatTipComposablesKt.tipContentLambda
      )
      // With no brief or no avatar image, the placeholder trumpet drawable is shown instead.
      TownFloatAvatar(
          url = brief?.user?.avatarImage?.preferSmallUrl() ?: R.drawable.illustration_jiketown_placeholder_trumpet,
          msgCount = msgCount
      )
    }
  }

}


@Composable
fun TownFloatTipView(
    modifier: Modifier = Modifier,
    data: TownFloatBrief
) {
  // Keyed on data, so the manager is told once for each new value, not on every recomposition.
  LaunchedEffect(data) {
    TownFloatManager.instance.onBriefShown(data)
  }

  Row(modifier = modifier) {
    Box(
        modifier = Modifier
            .wrapContentWidth()
            .weight(1f, fill = false)
            .background(colorResource(R.color.solid_white_2), RoundedCornerShape(6.dp))
            .padding(12.dp)
    ) {
      // Cut to at most two lines with an ellipsis.
      Text(
          data.content.render(),
          fontSize = 12.sp,
          color = colorResource(R.color.solid_gray_4),
          overflow = TextOverflow.Ellipsis,
          maxLines = 2
      )
    }

    // Tinted with the same colour as the bubble background.
    Image(
        painterResource(R.drawable.ic_basic_arrow_bubble_t),
        "",
        Modifier
            .align(Alignment.CenterVertically)
            .size(15.dp),
        colorFilter = ColorFilter.tint(colorResource(R.color.solid_white_2))
    )
  }
}

/**
 * Sends clicks through a channel and a 300 ms throttleFirst, so a burst of taps calls onClick only
 * once.
 */
fun Modifier.debounceClick(
    interactionSource: MutableInteractionSource,
    indication: Indication?,
    enabled: Boolean = true,
    semanticRole: String? = null,
    role: Role? = null,
    onClick: () -> Unit
): Modifier = composed {
  // With the default capacity and DROP_OLDEST, the channel keeps only the newest pending tap. As a
  // result, trySend never fails and never suspends the click handler.
  val emitter = remember { Channel<Unit>(onBufferOverflow = BufferOverflow.DROP_OLDEST) }
  // When any key changes, the collector restarts. The remembered channel survives, but the
  // throttle window starts over.
  LaunchedEffect(interactionSource, indication, enabled, semanticRole, role, onClick) {
    emitter.receiveAsFlow().throttleFirst(300).collect { onClick() }
  }
  Modifier.clickable(interactionSource, indication, enabled, semanticRole, role) { emitter.trySend(Unit) }
}


/**
 * 节流
 *
 * 在特定窗口内，只发送第一次，舍弃所有后续事件
 *
 * windowDuration   窗口期，允许通过的时间间隔
 */
fun <T> Flow<T>.throttleFirst(windowDuration: Long): Flow<T> = flow {
  // Starting at -1 makes the first delta larger than any window, so the first value always passes.
  var lastTime = -1L
  collect { value ->
    val currentTime = System.currentTimeMillis()
    val delta = currentTime - lastTime
    // lastTime moves on every value, whether dropped or not, so the window is measured from the
    // previous value, not the previous emit. With a 300 ms window, values at 0, 200 and 400 ms
    // emit only the first one; a value at 800 ms would pass.
    lastTime = currentTime
    if (delta >= windowDuration) {
      emit(value)
    }
  }
}

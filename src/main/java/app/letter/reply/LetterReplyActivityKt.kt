/*
 * Builds the reply screen for a letter thread with Compose. LetterContent collects the view
 * model's user and paged rows, turns the paging refresh state into a status for LoadStatusLayout,
 * and hosts LetterCard. LetterCard marks the thread read and wraps LetterReplyList, which shows
 * the rows in a LazyColumn under a pull-up-to-refresh gesture whose footer fades in as the user
 * drags. ListScrollPosition shares the same LazyListState and paging items, and it scrolls to the
 * letter the screen was opened for or to the bottom.
 */
package app.letter.reply

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.IconButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.compose.itemKey
import com.weltatix.jike.business.letter.R
import com.weltatix.jike.library.data.server.meta.Letter
import com.weltatix.jike.library.data.server.meta.user.User
import app.util.ContextUtils
import app.chat.items.LetterRow
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.letter.widget.LetterColorfulStripe
import app.letter.widget.Result2
import app.letter.widget.LoadStatusLayout
import app.letter.widget.LocalInputHeight
import app.letter.widget.LocalUser
import app.letter.widget.TouchFeedbackIndication
import app.letter.widget.TransparentToolbar

@Composable
private fun LetterCard(
    viewModel: LetterReplyViewModel,
    listState: LazyListState,
    replies: LazyPagingItems<LetterRow>,
    onUserClick: (User) -> Unit
) {
    // The Unit key makes readThread run once each time the card enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) { viewModel.readThread() }
    // A null letterId is passed on as an empty string.
    val highlightState = rememberLetterHighlightState(viewModel.letterId.orEmpty())
    Surface(
        modifier = Modifier
            .padding(horizontal = 12.dp, vertical = 16.dp)
            .fillMaxSize(),
        shape = RoundedCornerShape(8.dp),
        color = colorResource(R.color.bg_body_1),
        elevation = 0.dp,
    ) {
        Box {
            val scope = rememberCoroutineScope()
            val context = LocalContext.current
            val user = LocalUser.current
            // onSend hands the tapped row's Letter to showLetterOptions with this card's context,
            // coroutine scope and the current LocalUser.
            LetterReplyList(
                viewModel = viewModel,
                listState = listState,
                replies = replies,
                highlightState = highlightState,
                onUserClick = onUserClick,
                onSend = { letter -> showLetterOptions(context, viewModel, scope, letter, user) }
            )
            // The stripe is declared after the list inside the Box, so it is drawn on top of the
            // rows.
            LetterColorfulStripe()
        }
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun LetterCardContainer(
    onLongClick: (() -> Unit)? = null,
    content: @Composable () -> Unit,
) {
    // The source is remembered so the press state survives recomposition. Without it the
    // TouchFeedbackIndication would lose the pressed state it reflects.
    val interactionSource = remember { MutableInteractionSource() }
    // Only a long press does anything. The click handler is an empty lambda, and when onLongClick
    // is null only the press feedback remains.
    Box(
        modifier = Modifier.combinedClickable(
            interactionSource = interactionSource,
            indication = TouchFeedbackIndication(
                pressedColor = R.color.selected_body_1,
                defaultColor = R.color.bg_body_1,
            ),
            onLongClick = onLongClick,
            onClick = {}
        )
    ) {
        content()
    }
}

@Composable
fun LetterContent(viewModel: LetterReplyViewModel, onUserClick: (User) -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(R.color.bg_body_base_2))
            .systemBarsPadding(),
    ) {
        val user: User? by viewModel.user.collectAsState()
        // The title stays empty until the view model has a user.
        val title = user?.let { "与${it.screenName()}的信件" } ?: ""
        // Back finishes the Activity found from the context. If no Activity is found, nothing
        // happens.
        TransparentToolbar(title = title, onBackPressed = { ContextUtils.findActivity(context)?.finish() }) {
            // The more-menu button appears only once the user has loaded.
            user?.let {
                IconButton(onClick = { showMoreMenu(context, viewModel, scope, null) }, content = LetterReplySingletons.lambda1)
            }
        }
        val replies = viewModel.pages.collectAsLazyPagingItems()
        val listState = rememberLazyListState()
        val refresh = replies.loadState.refresh
        // The order of these branches matters. An Error wins even when rows are already shown.
        // Loading with zero rows gives Idle. Loading with 30 rows already shown still gives
        // Success, so the list stays visible during a refresh.
        val status = when {
            refresh is LoadState.Error -> Result2.Error(refresh.error)
            refresh is LoadState.Loading && replies.itemCount == 0 -> Result2.Idle
            else -> Result2.Success(false)
        }
        LaunchedEffect(replies) {
            snapshotFlow { replies.loadState.refresh }
                .onEach { }
                .collect()
        }
        LaunchedEffect(replies) {
            snapshotFlow { replies.loadState.append }
                .onEach { }
                .collect()
        }
        // Retry restarts the paging source from its first page.
        LoadStatusLayout(
            status = status,
            onRetry = { replies.refresh() },
            empty = LetterReplySingletons.lambda2,
        ) {
            LetterCard(viewModel, listState, replies, onUserClick)
        }
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun LetterReplyList(
    viewModel: LetterReplyViewModel,
    listState: LazyListState,
    replies: LazyPagingItems<LetterRow>,
    highlightState: LetterHighlightState,
    onUserClick: (User) -> Unit,
    onSend: (Letter) -> Unit,
) {
    Box {
        // LocalInputHeight is in pixels and is converted to dp here.
        val inputHeight = with(LocalDensity.current) { LocalInputHeight.current.toDp() }
        // The footer is lifted above the input area. For example, with the keyboard hidden and a
        // 50dp input it is lifted by 126dp, and with the keyboard showing by 210dp.
        val footerOffset = (if (WindowInsets.isImeVisible) 160 else 76).dp + inputHeight
        PullUpToRefresh(
            modifier = Modifier.padding(top = 5.dp),
            onRefresh = { viewModel.refreshReplyKey() },
            indicatorSize = 40.dp,
            indicator = { pullState, offset ->
                PullUpRefreshFooter(
                    modifier = Modifier.offset(y = -footerOffset),
                    state = pullState,
                    offset = offset,
                )
            },
        ) {
            LazyColumn(
                modifier = Modifier.fillMaxHeight(),
                state = listState,
                contentPadding = PaddingValues(bottom = inputHeight + 160.dp),
            ) {
                items(replies.itemCount, key = replies.itemKey(LetterKeyGetter)) { index ->
                    val reply = replies[index]
                    if (reply != null) {
                        LetterReplyRow(
                            reply = reply,
                            highlightState = highlightState,
                            onUserClick = onUserClick,
                            onSend = onSend,
                        )
                    }
                }
            }
        }
        // The 16dp strip fades from the card colour to transparent. It is declared after the list,
        // so it covers the top edge of the rows as they scroll.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 5.dp)
                .height(16.dp)
                .background(
                    Brush.verticalGradient(
                        listOf(colorResource(R.color.bg_body_1), Color.Transparent)
                    )
                )
        )
    }
    ListScrollPosition(viewModel, listState, replies)
}

@Composable
private fun ListScrollPosition(
    viewModel: LetterReplyViewModel,
    listState: LazyListState,
    replies: LazyPagingItems<LetterRow>,
) {
    // The height is kept in a state and reassigned on each composition, so snapshotFlow below sees
    // each change without restarting the LaunchedEffect.
    var inputHeight by remember { mutableStateOf(0) }
    inputHeight = LocalInputHeight.current
    LaunchedEffect(listState, replies) {
        // This re-runs each time a refresh settles into NotLoading. mapNotNull drops the case
        // where letterId is null or the letter is not among the loaded rows.
        val loadedTarget = snapshotFlow { replies.loadState.refresh }
            .filterIsInstance<LoadState.NotLoading>()
            .mapNotNull {
                // The letter the screen was opened for, once it is among the loaded rows.
                replies.itemSnapshotList.indexOfFirst { row -> row?.letterOrNull?.id == viewModel.letterId }
                    .takeIf { viewModel.letterId != null && it >= 0 }
            }
        // Each change to a positive input height yields the last index, but only while the user is
        // not scrolling. An empty list yields -1, which the filter below drops.
        val bottomTarget = snapshotFlow { inputHeight }
            .filter { it > 0 && !listState.isScrollInProgress }
            .map { listState.layoutInfo.totalItemsCount - 1 }
        // With collectLatest, a new target cancels a scroll still in progress, so the latest of
        // the two sources always wins.
        merge(loadedTarget, bottomTarget)
            .filter { it >= 0 }
            .collectLatest { index -> listState.scrollToItem(index) }
    }
}

@Composable
fun PullUpRefreshFooter(
    modifier: Modifier = Modifier,
    state: PullUpRefreshState,
    offset: Dp,
) {
    val density = LocalDensity.current
    // Progress is the pull distance over the indicator size, clamped to 0 to 1. For example, a
    // 40dp indicator at density 2 is 80px, so a 40px pull gives 0.5, which is then eased into the
    // alpha.
    val progress = (abs(state.offset) / with(density) { offset.toPx() }).coerceIn(0f, 1f)
    val alpha = FastOutSlowInEasing.transform(progress)
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(64.dp)
            .offset(y = 32.dp)
            .offset { IntOffset(0, (state.offset / 3).roundToInt()) }
            .alpha(alpha),
        contentAlignment = Alignment.Center,
    ) {
        // The fixed text tells the user that there are no more replies.
        Text(
            "没有更多回复了",
            style = TextStyle(fontSize = 12.sp, color = colorResource(R.color.tint_tertiary))
        )
    }
}

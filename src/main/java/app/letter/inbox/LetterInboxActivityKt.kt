/*
 * Shows the letter inbox as a paged list of draft and thread cards, with pull-to-refresh, a status
 * layout for loading, error and empty states, a toolbar, and a floating add button. The paging
 * items come from the view model's inbox flow. Scrolling the list yields a progress value from 0
 * to 1, which is held in one state in LetterInbox and drives the toolbar's background blend and
 * divider. Tapping the toolbar title and each finished refresh both scroll the list back to the
 * top.
 */
package app.letter.inbox

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Divider
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.compose.itemKey
import com.weltatix.jike.business.letter.R
import com.weltatix.jike.library.data.server.meta.Letter
import com.weltatix.jike.library.data.server.meta.LetterThread
import app.dialog.DialogUtil
import app.chat.items.ListItemKey
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import app.letter.model.LiteUser
import app.letter.model.LetterDraftEntity
import app.letter.model.toLiteUser
import app.letter.widget.Result2
import app.letter.widget.LoadStatusLayout
import app.letter.widget.PullRefresh
import app.letter.widget.TransparentToolbar

/**
 * Every user action goes out through the callbacks, except draft deletion, which calls the view
 * model directly once the user confirms.
 */
@Composable
fun LetterInbox(
    viewModel: LetterInboxViewModel,
    onDraftClick: (LetterDraftEntity) -> Unit,
    onThreadClick: (LetterThread, Letter) -> Unit,
    onUserClick: (LiteUser) -> Unit,
    onFabClick: () -> Unit,
) {
    Column(
        Modifier
            .fillMaxSize()
            .background(colorResource(R.color.bg_body_base_2))
            .navigationBarsPadding()
    ) {
        // InboxContent writes this progress and AnimatedToolbar reads it, so hoisting it here lets
        // a scroll restyle the toolbar.
        var progress by remember { mutableStateOf(0f) }
        val listState = rememberLazyListState()
        val scope = rememberCoroutineScope()
        AnimatedToolbar(progress) {
            scope.launch { listState.scrollToItem(0) }
        }
        val items = viewModel.inboxState.collectAsLazyPagingItems()
        // Only the pull gesture sets this to true, so a refresh started from the error layout's
        // retry action never shows the pull indicator.
        var refreshing by remember { mutableStateOf(false) }
        val loading = items.loadState.refresh is LoadState.Loading
        // Keep the refresh indicator briefly after loading ends
        LaunchedEffect(loading) {
            // Keyed on loading, so a new load starting during the 300 ms wait cancels the pending
            // reset and the indicator stays visible.
            if (!loading) {
                delay(300L)
                refreshing = false
            }
        }
        Box(Modifier) {
            PullRefresh(Modifier.clipToBounds(), refreshing, {
                refreshing = true
                items.refresh()
            }) {
                val refresh = items.loadState.refresh
                // Error wins over everything. An empty list that is still loading shows Idle.
                // Anything else is Success, flagged empty when no items exist, so a finished
                // refresh with 0 items shows the empty text.
                val status = if (refresh is LoadState.Error) {
                    Result2.Error(refresh.error)
                } else if (refresh is LoadState.Loading && items.itemCount == 0) {
                    Result2.Idle
                } else {
                    Result2.Success(items.itemCount == 0)
                }
                LoadStatusLayout(
                    Modifier.background(colorResource(R.color.bg_body_base_2)),
                    status,
                    { items.refresh() },
                    { Text("我的信箱中空空如也～") },
                ) {
                    InboxContent(
                        listState,
                        items,
                        onThreadClick,
                        onUserClick,
                        onDraftClick,
                        viewModel::deleteDraft,
                        { progress = it },
                    )
                }
            }
            // Declared after PullRefresh in the same Box, so it draws above the list in the
            // bottom-end corner.
            FloatingActionButton(
                onClick = { onFabClick() },
                modifier = Modifier
                    .padding(16.dp)
                    .size(50.dp)
                    .align(Alignment.BottomEnd),
                backgroundColor = colorResource(R.color.solid_gray_4),
                contentColor = Color.White,
            ) {
                Icon(Icons.Default.Add, contentDescription = null)
            }
        }
    }
}

@Composable
private fun AnimatedToolbar(progress: Float, onTitleClick: () -> Unit) {
    // The non-null assertion throws if no back dispatcher owner is provided to this composition.
    val dispatcherOwner = LocalOnBackPressedDispatcherOwner.current!!
    // Eases the linear scroll progress so the colour blend and divider fade-in start slowly. A
    // progress of 0 gives the base body colour with a hidden divider, and 1 gives the second
    // colour with a fully opaque divider.
    val fraction = FastOutSlowInEasing.transform(progress)
    val background = lerp(
        colorResource(R.color.bg_body_base_2),
        colorResource(R.color.bg_body_1),
        fraction
    )
    Box(
        Modifier
            .background(background)
            .statusBarsPadding()
    ) {
        TransparentToolbar(
            title = "会员信箱",
            onBackPressed = { dispatcherOwner.onBackPressedDispatcher.onBackPressed() },
            onTitleClick = onTitleClick,
        )
        Divider(
            Modifier
                .alpha(fraction)
                .align(Alignment.BottomCenter),
            colorResource(R.color.tint_separator_2),
            0.5.dp,
        )
    }
}

@Composable
private fun InboxContent(
    state: LazyListState,
    items: LazyPagingItems<ListItemKey>,
    onThreadClick: (LetterThread, Letter) -> Unit,
    onUserClick: (LiteUser) -> Unit,
    onDraftClick: (LetterDraftEntity) -> Unit,
    onDeleteDraft: (LetterDraftEntity) -> Unit,
    onProgress: (Float) -> Unit,
) {
    val context = LocalContext.current
    val density = LocalDensity.current
    // This is the scroll distance in pixels over which the toolbar fully changes. At a density of
    // 3 it is 48 px, so an offset of 24 px into the first item gives a progress of 0.5.
    val dp16 = with(density) { 16.dp.toPx() }
    val scope = rememberCoroutineScope()
    // The collector runs in the composable's remembered scope. On dispose the progress goes back
    // to 0, so the toolbar returns to its unscrolled look.
    DisposableEffect(state, scope) {
        // Toolbar progress grows with the scroll offset of the first item
        scope.launch {
            snapshotFlow {
                // While the first item is at the top, progress follows its offset and is capped at
                // 1. Once any later item is first, progress is fixed at 1.
                if (state.firstVisibleItemIndex == 0) {
                    (state.firstVisibleItemScrollOffset / dp16).coerceAtMost(1f)
                } else {
                    1f
                }
            }.collect { onProgress(it) }
        }
        onDispose {
            onProgress(0f)
        }
    }
    LazyColumn(
        state = state,
        contentPadding = PaddingValues(horizontal = 12.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // Indexing the paging items can trigger loading of further pages. A slot that is not
        // loaded yet returns null and falls to the empty else branch, which renders nothing.
        items(items.itemCount, key = items.itemKey(ListItemKey::key)) { index ->
            when (val item = items[index]) {
                is ListItemKey.DraftItem -> {
                    LetterDraftCard(
                        draft = item.data,
                        onClick = onDraftClick,
                        onDelete = { draft ->
                            DialogUtil.showConfirmDialog(context, "草稿删除后将无法恢复，确认吗？", "确认") {
                                onDeleteDraft(draft)
                            }
                        },
                        onUserClick = onUserClick,
                    )
                }

                is ListItemKey.ThreadItem -> {
                    LetterThreadCard(
                        thread = item.data,
                        onLetterClick = onThreadClick,
                        onUserClick = { user -> user?.let { onUserClick(it.toLiteUser()) } },
                    )
                }

                else -> {}
            }
        }
    }
    // Jump back to the top once a refresh has finished
    LaunchedEffect(state, items) {
        // The first finished load also counts, so the list starts at the top. Because snapshotFlow
        // drops values equal to the previous one, repeated equal NotLoading states do not scroll
        // again until the refresh state changes in between.
        snapshotFlow { items.loadState.refresh }
            .filter { it is LoadState.NotLoading }
            .collect { state.scrollToItem(0) }
    }
}

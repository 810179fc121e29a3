/*
 * Feeds the letter inbox a paged list of threads and drafts, built by the repository over a shared
 * in-memory cache. Bumping refreshCount restarts the pager, and repository change streams trigger
 * that refresh. Draft deletions and read-state changes go straight into the cache.
 */
package app.letter.inbox

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.chat.items.ListItemKey
import app.letter.model.LetterDraftEntity
import app.letter2.LetterServices
import app.letter3.LetterRepository
import app.paging.memory.MemoryCache
import com.weltatix.jike.library.data.server.meta.LetterThread
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch

class LetterInboxViewModel(
  private val repository: LetterRepository
) : ViewModel() {

  /**
   * Shared with every pager the repository builds, so edits here reach the listed items.
   */
  private val events = MemoryCache<ListItemKey>()
  private val refreshCount = MutableStateFlow(0)
  val inboxState: Flow<PagingData<ListItemKey>> = refreshCount.flatMapLatest {
    repository.getWritingPager(events)
  }.cachedIn(viewModelScope)

  init {
    viewModelScope.launch {
      // drop(1) ignores the first threadsFlow value; every later thread change and every letter
      // change causes a refresh.
      merge(
        repository.threadsFlow.drop(1),
        repository.letterFlow
      ).collectLatest { refresh() }
    }
  }

  fun deleteDraft(data: LetterDraftEntity) {
    viewModelScope.launch {
      // The repository delete finishes first; only then is every cached draft with that username
      // removed.
      repository.deleteWriting(data)
      events.removeIf { it is ListItemKey.DraftItem && it.data.username == data.username }
    }
  }

  fun markRead(thread: LetterThread) {
    if (!thread.unread) return
    // Only thread items match this predicate, so the draft branch below exists just to keep the
    // when exhaustive.
    events.replaceIf({ (it as? ListItemKey.ThreadItem)?.data?.id == thread.id }) {
      when (it) {
        is ListItemKey.ThreadItem -> {
          ListItemKey.ThreadItem(it.data.copy(unread = false))
        }
        is ListItemKey.DraftItem -> it
      }
    }
  }

  fun refresh() {
    viewModelScope.launch {
      refreshCount.value++
    }
  }

  class LetterInboxViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
      return LetterInboxViewModel(LetterServices.manager) as T
    }
  }
}

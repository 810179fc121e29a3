/*
 * Fetches the pinned shortcut items and adds or removes a topic from the user's shortcuts. After
 * the server accepts a toggle, the Topic object is updated in place and two bus events are posted,
 * so shortcut lists and topic holders can refresh.
 */
package app.api

import app.common.BusManager
import app.net.NetworkManager
import app.shortcut.ShortcutKey
import com.weltatix.jike.library.data.domain.ServerResponse
import com.weltatix.jike.library.data.server.meta.ShortcutsTopping
import com.weltatix.jike.library.data.server.meta.topic.Topic
import com.weltatix.jike.library.data.server.response.ShortcutsToppingResponse
import io.reactivex.Observable
import topic.TopicHolder

/**
 * 快捷方式
 */
object ShortcutsApi {

  /** Refresh key of the shortcut lists; a refresh event without a request value is served later. */
  const val SHORTCUTS_KEY = "shortcuts"

  /**
   * 收藏项目
   */
  fun listToppings(): Observable<ShortcutsTopping> {
    return NetworkManager.getTypedRequest<ShortcutsToppingResponse>("/shortcuts/listTopping")
        .toObservable()
        .map { it.data }
  }

  /**
   * 收藏专题
   */
  @JvmStatic
  fun updateTopicShortcut(topic: Topic, inShortcuts: Boolean = !topic.inShortcuts): Observable<*> {
    // The default argument flips the topic's current flag, so calling with only a topic toggles
    // it. An explicit value is sent as given, even if it matches the current state.
    val method = if (inShortcuts) {
      "/shortcuts/management/topic/add"
    } else {
      "/shortcuts/management/topic/remove"
    }
    return NetworkManager.postTypedCall<ServerResponse>(method)
        .param("id", topic.id)
        .toObservable()
        .doOnNext {
          // The local flag changes only in doOnNext, after a response arrives, so a failed request
          // leaves the topic untouched.
          topic.inShortcuts = inShortcuts
          notifyTopicChanged(topic)
        }
  }

  /**
   * The shortcut list event is posted before the topic event, so list subscribers see it first.
   */
  @JvmStatic
  fun notifyTopicChanged(topic: Topic) {
    // 快捷方式的话题变化，通知刷新
    BusManager.post(ShortcutKey(null, SHORTCUTS_KEY))
    BusManager.post(TopicHolder(topic))
  }
}

/*
 * Starts the first feed request for a topic as soon as it is constructed and caches the single
 * result in a SingleSubject, so screens can read it later through observeFeed. The request is tied
 * to the activity lifecycle through bindSingle, and start, success and error are logged with the
 * topic id and tab. fromContext looks up the instance held by a TopicActivity.
 */
package com.weltatix.jike.bu.main.ui.topicdetail

import android.content.Context
import app.api.TopicApi
import com.weltatix.jike.library.data.server.response.TypeNeoListResponse
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.SingleSubject
import app.rxlifecycle.bindSingle
import app.logging.LogForest
import app.util.ContextUtils

/**
 * 圈子详情预拉
 *
 * 构造时计算初始 tab 并立即发起首屏 feed 请求，结果缓存在 subject 中。
 */
class TopicPrefetcher(
  activity: TopicActivity,
  private val topicId: String,
  entryTab: String?,
  pageTab: String?,
  extra: String?,
) {

  /** 预拉决定的初始 tab */
  val tab: String = if (entryTab == "tab" && pageTab != null) pageTab else "square"

  /**
   * Holds one success or one error; subscribers that arrive before it completes wait for it, and
   * those that arrive afterwards receive the cached value at once.
   */
  private val feedSubject: SingleSubject<TypeNeoListResponse> = SingleSubject.create()

  init {
    // Relies on tab already being initialized, because it is declared above this block.
    // firstOrError takes the first emission and fails with NoSuchElementException if the upstream
    // completes empty.
    val upstream = TopicApi.listTabFeed(tab, topicId, priors = extra, loadMoreKey = null)
    upstream
      .firstOrError()
      .doOnSubscribe { onPrefetchStart(it) }
      .doOnSuccess { onPrefetchDone(it) }
      .doOnError { onPrefetchError(it) }
      .bindSingle(activity)
      .subscribe(feedSubject)
  }

  private fun onPrefetchStart(d: Disposable) {
    logPrefetch("prefetch start")
  }

  private fun onPrefetchDone(response: TypeNeoListResponse) {
    logPrefetch("prefetch done")
  }

  private fun onPrefetchError(error: Throwable) {
    logPrefetch("prefetch error")
  }

  private fun logPrefetch(message: String) {
    LogForest.tag("TopicPrefetch").debug("$message id=$topicId tab=$tab")
  }

  /** 预拉结果 */
  fun observeFeed(): Observable<TypeNeoListResponse> = feedSubject.toObservable()

  companion object {
    fun fromContext(context: Context): TopicPrefetcher? {
      val activity = ContextUtils.getActivity(context)
      // Returns null when the context does not resolve to a TopicActivity.
      return (activity as? TopicActivity)?.prefetcher
    }
  }
}

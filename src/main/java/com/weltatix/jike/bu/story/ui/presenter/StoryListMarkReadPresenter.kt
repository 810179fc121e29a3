/*
 * Reports which story in a list is being read to ReadSyncManager through a private TaskHost. The
 * host keeps the last DeferredAction it was sent, returns it as its result and clears it on
 * finish. When the story changes or the activity pauses, the current result is handled first. The
 * story that was showing at pause is dispatched again on resume, and registering as a lifecycle
 * observer in init wires this up.
 */
package com.weltatix.jike.bu.story.ui.presenter

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.feed.ReadSyncManager
import app.feed.TaskHost
import com.weltatix.jike.library.data.server.meta.story.Story
import com.weltatix.jike.library.mod_scaffold.ui.activity.RgActivity
import gate.DeferredAction

class StoryListMarkReadPresenter(private val activity: RgActivity) : LifecycleObserver {
  private var pausedStory: Story? = null
  private var story: Story? = null

  private val scheduler: TaskHost = object : TaskHost {
    private var task: DeferredAction? = null

    override fun sendTask(action: DeferredAction) {
      task = action
    }

    override fun getTaskResult(): Any? {
      return task
    }

    override fun finish() {
      task = null
    }

    override fun post(r: Runnable) {
      activity.post(r)
    }

    override fun postDelayed(r: Runnable, delayMillis: Long) {
      activity.postDelayed(r, delayMillis)
    }
  }

  init {
    activity.lifecycle.addObserver(this)
  }

  fun setStory(story2: Story) {
    val syncManager: ReadSyncManager = ReadSyncManager.getInstance()
    // The previous story's result is handled before a new story is dispatched, so nothing is done
    // for the first story set.
    if (story != null) {
      syncManager.handleResult(scheduler)
    }
    story = story2
    syncManager.dispatchData(scheduler, story2)
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
  fun onPause() {
    ReadSyncManager.getInstance().handleResult(scheduler)
    // The story is kept across the pause only so that onResume can dispatch it again; it stays
    // null if no story was ever set.
    pausedStory = story
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
  fun onResume() {
    if (pausedStory != null) {
      ReadSyncManager.getInstance().dispatchData(scheduler, pausedStory!!)
      pausedStory = null
    }
  }
}

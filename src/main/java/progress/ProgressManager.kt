/*
 * Converts byte counts from the counting bodies into percentages and delivers them to listeners
 * grouped by the Activity found from the registering context. Unregistering an Activity drops its
 * whole group at once. Each delivery is posted through NetworkManager.postDelayed, and a listener
 * is removed once its key reaches 100 percent.
 */
package progress

import android.app.Application
import android.content.Context
import app.net.NetworkManager
import netutil.NetworkLogHolder
import java.util.concurrent.ConcurrentHashMap

object ProgressManager : ProgressCallback {
    /**
     * Inner maps hold progress key to listener; a key registered under several Activities notifies
     * each of them.
     */
    private val listeners = ConcurrentHashMap<Any, ConcurrentHashMap<Any, ProgressListener>>()
    private var application: Application? = null

    private fun notifyListeners(progressKey: Any, bytesRead: Long, contentLength: Long, isUpload: Boolean) {
        // Also silences unknown lengths: contentLength -1 with bytesRead 0 returns here.
        if (contentLength < bytesRead) {
            return
        }
        // Example: 512 of 2048 bytes gives 25.
        val progress = if (contentLength > 0) (100 * bytesRead / contentLength).toInt() else 100 // 关键是计算出当前下载或上传的百分比
        listeners.values.forEach { map ->
            val listener = map[progressKey]
            if (listener != null) {
                // Removed before posting, so later counts for this key are ignored while the
                // captured listener still receives its 100.
                if (progress == 100) {
                    map.remove(progressKey)
                }
                NetworkManager.postDelayed {
                    // Cancellation is checked when the posted block runs.
                    if (!listener.isCancelled) {
                        if (isUpload) {
                            listener.onUploadProgress(progressKey, progress)
                        } else {
                            listener.onDownloadProgress(progressKey, progress)
                        }
                    }
                }
            }
        }
    }

    override fun onDownloadProgress(progressKey: Any, bytesRead: Long, contentLength: Long) {
        notifyListeners(progressKey, bytesRead, contentLength, false)
    }

    override fun onUploadProgress(progressKey: Any, bytesRead: Long, contentLength: Long) {
        notifyListeners(progressKey, bytesRead, contentLength, true)
    }

    fun registerListener(context: Context, progressKey: Any, listener: ProgressListener) {
        //获取Application以订阅Activity的生命周期
        if (application == null) {
            application = context.applicationContext as Application
            application!!.registerActivityLifecycleCallbacks(ActivityLifecycleCallbacks())
        }
        // Throws IllegalStateException if the context does not lead to an Activity.
        val activity = ActivityFinder.getActivity(context)
        //将Activity以订阅者的身份注册，以Activity的引用为key，界面中可能会有多个监听者，所以value是个Map
        listeners.putIfAbsent(activity, ConcurrentHashMap())
        listeners[activity]?.put(progressKey, listener)
        NetworkLogHolder.logger.debug { "expect $activity" }
    }

    fun unregisterListener(context: Context) {
        val activity = ActivityFinder.getActivity(context)
        //清除该Activity对应的监听者
        listeners.remove(activity)
        NetworkLogHolder.logger.debug { "forget $activity" }
    }
}

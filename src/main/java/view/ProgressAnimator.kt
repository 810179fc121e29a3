/*
 * Animates a ProgressBar's primary or secondary progress from its current value to a target over a
 * duration in milliseconds. setAutoCancel(true) makes a newly started animator cancel one running
 * on the same bar and property, so repeated calls do not fight.
 */
package view

import android.animation.ObjectAnimator
import android.widget.ProgressBar

/**
 * 将 [ProgressBar] 的进度从当前进度值以动画形式动态修改为 [progress]，时长为 [time] 毫秒。
 */
fun ProgressBar.animateProgress(progress: Int, time: Int) {
    ObjectAnimator.ofInt(this, "progress", this.progress, progress).apply {
        duration = time.toLong()
        setAutoCancel(true)
    }.start()
}

/**
 * 将 [ProgressBar] 的第二进度从当前进度值以动画形式动态修改为 [progress]，时长为 [time] 毫秒。
 */
fun ProgressBar.animateSecondaryProgress(progress: Int, time: Int) {
    ObjectAnimator.ofInt(this, "secondaryProgress", this.secondaryProgress, progress).apply {
        duration = time.toLong()
        setAutoCancel(true)
    }.start()
}

package view

import android.view.View
import android.view.ViewGroup

/**
 * 把 [View] 容器中所有子视图摊平返回的序列。就是所有子视图的子视图的子视图的子视图都摊平返回。
 */
fun ViewGroup.childrenRecursiveSequence(): Sequence<View> = RecursiveChildSequence(this)

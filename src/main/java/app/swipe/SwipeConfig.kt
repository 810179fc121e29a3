/*
 * Holds pixel sizes, converted once from dp, for the stacked-card offsets in SwipeCallback.
 */
package app.swipe

import app.theme.dipFloatToPx
import app.theme.dipToPx
import app.util.AppContext

/**
 * 滑动配置  : 设置滑动的参数
 */
object SwipeConfig {
    val swipeThreshold: Int = AppContext.get().dipToPx(15)
    val swipeFactor: Float = AppContext.get().dipFloatToPx(.5f)
}

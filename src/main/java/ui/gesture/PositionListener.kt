/*
 * Callback that receives the new integer position whenever it changes.
 */
package ui.gesture

/**
 * 位置变化回调接口
 */
interface PositionListener {

    fun onPositionChanged(position: Int)
}

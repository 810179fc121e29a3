/*
 * Names the four sides where a TextView compound drawable can sit.
 */
package view

/**
 * CompoundDrawable 的放置位置
 */
enum class CompoundSide {
    LEFT,
    TOP,
    RIGHT,
    BOTTOM
}

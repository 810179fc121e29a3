package app.letter.reply

/**
 * Declaration order sets ordinal: COLLAPSE 0, HALF 1, EXPAND 2.
 */
enum class PullUpPosition {
    /** 折叠 */
    COLLAPSE,
    /** 半展开 */
    HALF,
    /** 展开 */
    EXPAND
}

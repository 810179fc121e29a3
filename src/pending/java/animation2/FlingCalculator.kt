package animation2

import kotlin.math.abs
import kotlin.math.ln
import animation2.d0_2

/**
 * 惯性滑动计算工具类
 *
 * 提供惯性滑动的物理计算方法，
 * 包括滑动持续时间和滑动距离的计算。
 *
 */
 object FlingCalculator {
    // 查找表（速度曲线）
    private val velocityTable = FloatArray(101)
    private const val DECELERATION_RATE = 0.35f
    // 查找表（距离曲线），用于快速计算距离
    private val distanceTable = FloatArray(101)

    /**
     * Runs once, on first use of FlingCalculator. 101 samples allow indexes 0 to 100.
     */
    init {
        // 生成查找表
        d0_2.a(distanceTable, velocityTable, 100)
    }

    /**
     * 计算惯性滑动持续时间
     *
     * 结果为 ln(0.35 * |velocity| / threshold)。
     *
     * @param velocity 初速度
     * @param threshold 阈值
     * @return 滑动持续时间
     */
    fun computeDuration(velocity: Float, threshold: Float): Double {
        // Example: velocity 1000 and threshold 35 give ln(350 / 35) = ln(10) ≈ 2.303. The sign of
        // velocity is ignored.
        return ln((DECELERATION_RATE * abs(velocity)).toDouble() / threshold)
    }

    /**
     * 惯性滑动计算结果
     *
     * @param distanceCoefficient 距离系数
     * @param velocityCoefficient 速度系数（距离曲线的斜率）
     */
    data class FlingResult(val distanceCoefficient: Float, val velocityCoefficient: Float)

    /**
     * 计算惯性滑动结果（使用查找表）
     *
     * 根据动画进度，使用预先生成的查找表返回滑动结果。
     *
     * @param animationProgress 动画进度（0-1之间）
     * @return 惯性滑动结果（距离系数和速度系数）
     */
    fun flingResult(animationProgress: Float): FlingResult {
        // 计算查找表索引
        val index = (100 * animationProgress).toInt()
        var distanceCoefficient = 1f
        var velocityCoefficient = 0f
        /**
         * Progress of 1 or more skips interpolation and gives distance 1, velocity 0.
         */
        if (index < 100) {
            val t_Inf = index / 100.0f
            val t_Sup = (index + 1) / 100.0f
            val d_Inf = distanceTable[index]
            val d_Sup = distanceTable[index + 1]

            // Progress 0.255 uses samples 25 and 26. The slope is their difference times 100.
            velocityCoefficient = (d_Sup - d_Inf) / (t_Sup - t_Inf)
            distanceCoefficient = d_Inf + (animationProgress - t_Inf) * velocityCoefficient
        }
        return FlingResult(distanceCoefficient, velocityCoefficient)
    }
}

/*
 * Implements z_2 from a clip flag and a size-spec factory. a() returns the flag, and b() calls the
 * factory with the initial and target sizes and returns its result.
 */
package animation2

import d2.p_2
import animation2.z_2
import s.c0_2

// 由 clip 标志和尺寸动画规格构成的 z_2 实现
private class ConditionalSizeSpec(
    private val clip: Boolean,
    private val sizeAnimationSpec: (p_2, p_2) -> c0_2<p_2>
) : z_2 {
    override fun a(): Boolean = clip
    override fun b(initialSize: p_2, targetSize: p_2): c0_2<p_2> {
        val spec = sizeAnimationSpec(
            initialSize,
            targetSize
        )
        return spec
    }
}

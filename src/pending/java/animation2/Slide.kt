package animation2

import s.c0_2

/**
 * 通用的滑动动画定义。
 *
 * @property slideOffset    根据尺寸计算偏移
 * @property animationSpec  偏移动画的动画规格
 */
data class Slide(
    val slideOffset: (fullSize: d2.p_2) -> d2.l_2,
    val animationSpec: c0_2<d2.l_2>
)

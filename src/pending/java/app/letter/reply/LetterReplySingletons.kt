package app.letter.reply

import androidx.compose.ui.platform.l0_2
import com.weltatix.jike.business.letter.R
import f0.k_2
import app.letter.widget.Icon
import w.q0_2

object LetterReplySingletons {
    val lambda1 = m0.c_2.c(2044671161, false) { composer: k_2, changed: Int ->
        if ((changed and 0xB) == 2 && composer.s()) {
            composer.z()
        } else {
            if (f0.m_2.O()) {
                f0.m_2.Z(
                    2044671161,
                    changed,
                    -1,
                    "com.weltatix.jike.business.letter.ui.reply.ComposableSingletons\$LetterReplyActivityKt.lambda-1.<anonymous> (LetterReplyActivity.kt:180)"
                )
            }
            Icon(
                modifier = q0_2.r(q0.h_2.L, d2.h_2.f(24)),
                id = R.drawable.ic_basic_more_t,
                tintId = R.color.tint_primary,
                composer = composer,
                changed = 6,
                defaults = 0,
            )
            if (f0.m_2.O()) {
                f0.m_2.Y()
            }
        }
    }

    val lambda2 = m0.c_2.c(850198066, false) { composer: k_2, changed: Int ->
        if ((changed and 0xB) == 2 && composer.s()) {
            composer.z()
        } else {
            if (f0.m_2.O()) {
                f0.m_2.Z(
                    850198066,
                    changed,
                    -1,
                    "com.weltatix.jike.business.letter.ui.reply.ComposableSingletons\$LetterReplyActivityKt.lambda-2.<anonymous> (LetterReplyActivity.kt:219)"
                )
            }
            composer.e(733328855)
            val modifier = q0.h_2.L
            val measurePolicy = w.f_2.h(q0.b_2.a.k(), false, composer, 0)
            composer.e(-1323940314)
            val density = composer.A(l0_2.d())
            val layoutDirection = composer.A(l0_2.i())
            val viewConfiguration = composer.A(l0_2.m())

            // 建树, 设置树节点数据
            val nodeCompanion = l1.f_2.I
            val factory = nodeCompanion.a()
            val materializer = j1.y_2.a(modifier)
            if (composer.u() !is f0.f_2) {
                f0.i_2.c()
            }
            composer.r()

            if (composer.m()) {
                composer.O(factory)
            } else {
                composer.E()
            }
            composer.t()
            val updater = f0.m2_2.a(composer)

            f0.m2_2.b(updater, measurePolicy, nodeCompanion.d())
            f0.m2_2.b(updater, density, nodeCompanion.b())
            f0.m2_2.b(updater, layoutDirection, nodeCompanion.c())
            f0.m2_2.b(updater, viewConfiguration, nodeCompanion.f())

            // 构建视图
            composer.h()
            materializer.G(f0.q1_2.a(f0.q1_2.b(composer)), composer, 0)
            composer.e(2058660585)
            composer.e(-2137368960)
            val box = w.h_2.a
            composer.J()
            composer.J()
            composer.K()
            composer.J()
            composer.J()
            if (f0.m_2.O()) {
                f0.m_2.Y()
            }
        }
    }
}

package app.letter.reply

import f0.k_2
import app.letter.widget.PullRefreshLoading
import w.q0_2

private val pullUpLambda1 = m0.c_2.c(
    95961281, false
) { state: PullUpRefreshState, dp: d2.h_2, composer: k_2, changed: Int ->
    if ((changed and 0x281) == 128 && composer.s()) {
        composer.z()
    } else {
        if (f0.m_2.O()) {
            f0.m_2.Z(
                95961281,
                changed,
                -1,
                "com.weltatix.jike.business.letter.ui.reply.ComposableSingletons\$PullUpKt.lambda-1.<anonymous> (PullUp.kt:48)"
            )
        }
        if (f0.m_2.O()) {
            f0.m_2.Y()
        }
    }
}

private val pullUpLambda2 = m0.c_2.c(730282606, false) { composer: k_2, changed: Int ->
    if ((changed and 0xB) == 2 && composer.s()) {
        composer.z()
    } else {
        if (f0.m_2.O()) {
            f0.m_2.Z(
                730282606,
                changed,
                -1,
                "com.weltatix.jike.business.letter.ui.reply.ComposableSingletons\$PullUpKt.lambda-2.<anonymous> (PullUp.kt:192)"
            )
        }
        PullRefreshLoading(
            delayMills = 20,
            modifier = q0_2.l(
                q0.h_2.L,
                0f,
                1,
                null
            ),
            composer = composer,
            changed = 54,
            defaults = 0
        )
        if (f0.m_2.O()) {
            f0.m_2.Y()
        }
    }
}

object PullUpSingletons {
    val lambda1 = pullUpLambda1
    val lambda2 = pullUpLambda2
}

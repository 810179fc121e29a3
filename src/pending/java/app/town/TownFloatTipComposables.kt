package app.town

import com.weltatix.jike.business.town.R
import com.weltatix.jike.library.data.server.response.TownFloatBrief
import f0.k_2
import f0.m_2
import m0.c_2
import app.util2.h_2
import animation2.g_2
import w.f0_2
import w.f_2
import w.q0_2

internal object TownFloatTipComposablesKt {
  public val tipContentLambda: Function4<g_2, TownFloatBrief?, k_2, Int, Unit> =
      c_2.c(-1626721048, false, { _: g_2, tip: TownFloatBrief?, k: k_2, changed: Int ->
    if (m_2.O()) {
      // This key must match the one passed to c_2.c, and this call stays paired with the Y() call
      // under the same O() check at the end.
      m_2.Z(-1626721048, changed, -1, "com.weltatix.jike.business.town.ui.ComposableSingletons\$TownFloatTipViewKt.lambda-1.<anonymous> (TownFloatTipView.kt:169)")
    }

    if (tip != null) {
      // Each branch uses its own key and must close with k.J() before leaving the branch.
      k.e(1664069824)
      townFloatTipView(null, tip, k, 64, 1)
      k.J()
    } else {
      k.e(1664069905)
      f_2.a(q0_2.l(h_2.L, 0.0F, 1, null), k, 6)
      k.J()
    }
    if (m_2.O()) {
      m_2.Y()
    }
  }) as Function4<g_2, TownFloatBrief?, k_2, Int, Unit>

  public val tipBackgroundLambda: Function3<g_2, k_2, Int, Unit> =
  c_2.c(-142688012, false, { _: g_2, k: k_2, changed: Int ->
    if (m_2.O()) {
      // Same rule as above: this key matches the c_2.c key and pairs with the closing Y().
      m_2.Z(-142688012, changed, -1, "com.weltatix.jike.business.town.ui.ComposableSingletons\$TownFloatTipViewKt.lambda-2.<anonymous> (TownFloatTipView.kt:244)")
    }

    f_2.a(
      t.e_2.c(
        t.g_2.g(
          q0_2.r(f0_2.m(h_2.L, d2.h_2.f(30), d2.h_2.f(8), 0.0F, 0.0F, 12, null), d2.h_2.f(12)),
          d2.h_2.f(1), o1.b_2.a(R.color.solid_white_1, k, 0), a0.g_2.f()
        ),
        o1.b_2.a(R.color.tint_jikeYellow, k, 0), a0.g_2.f()
      ),
      k, 0
    )

    if (m_2.O()) {
      m_2.Y()
    }
  }) as Function3<g_2, k_2, Int, Unit>
}

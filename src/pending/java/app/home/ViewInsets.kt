package app.home

import com.weltatix.jike.R

import android.view.View
import androidx.core.view.d0_2
import androidx.core.view.r0_2
import app.theme.getDimen

fun View.applyNavigationInset() {
    var bottom = 0
    d0_2.L(this)
        ?.f(r0_2.m_2.h())
        ?.run { bottom = d }
    // If no insets are available, bottom stays 0 and only the half-bar dimension is applied.
    this.setPaddingRelative(paddingStart, paddingTop, paddingEnd, bottom + context.getDimen(R.dimen.half_bar_height_include_shadow))
}

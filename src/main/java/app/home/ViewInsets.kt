package app.home

import com.weltatix.jike.R

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.viewpager.widget.ViewPager
import app.theme.getDimen

fun View.applyNavigationInset() {
    var bottom = 0
    ViewCompat.getRootWindowInsets(this)
        ?.getInsets(WindowInsetsCompat.Type.navigationBars())
        ?.run { bottom = this.bottom }
    // If no insets are available, bottom stays 0 and only the half-bar dimension is applied.
    this.setPaddingRelative(paddingStart, paddingTop, paddingEnd, bottom + context.getDimen(R.dimen.half_bar_height_include_shadow))
}

/** A pager shown as a page of the home tabs keeps its pages clear of the bottom bar. */
fun setupViewPager(viewPager: ViewPager) {
    viewPager.applyNavigationInset()
}

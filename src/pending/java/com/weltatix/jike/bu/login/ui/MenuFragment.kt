package com.weltatix.jike.bu.login.ui

import android.view.View
import androidx.annotation.LayoutRes
import butterknife.BindView
import com.weltatix.jike.R
import com.weltatix.jike.bu.main.ui.HomeMenuLayoutPresenter
import com.weltatix.jike.core.util.ViewUtil
import com.weltatix.jike.ui.fragment.BaseFragment

class MenuFragment : BaseFragment() {
    private lateinit var menuLayoutPresenter: HomeMenuLayoutPresenter

    @BindView(R.id.tvTitle)
    lateinit var tvTitle: View

    @LayoutRes
    override fun layoutResId() = R.layout.fragment_menu

    override fun setupView(view: View) {
        ViewUtil.adjustRoot(view)
        tvTitle.visibility = View.GONE
        // The presenter registers with EventBus on creation, so it must be released in onDestroy.
        menuLayoutPresenter = HomeMenuLayoutPresenter(view)
    }

    override fun onDestroy() {
        super.onDestroy()
        // If setupView never ran, there is no presenter to release.
        if (::menuLayoutPresenter.isInitialized) {
            menuLayoutPresenter.release()
        }
    }

    override fun pageTitle() = "更多"
}

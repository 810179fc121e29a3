/*
 * Base for search start page fragments. It supplies a default container layout and fills
 * searchOption from the "searchOption" parcelable in the fragment's arguments.
 */
package com.weltatix.jike.business.search.ui.startpage

import android.content.Intent
import android.view.ViewGroup
import butterknife.BindView
import com.weltatix.jike.R
import com.weltatix.jike.business.search.model.SearchOption
import com.weltatix.jike.core.callback.ArgsCallback
import com.weltatix.jike.ui.fragment.BaseFragment

/**
 * 搜索首页
 *
 */
abstract class SearchStartPageFragment : BaseFragment() {

    /**
     * Reading this before the args callback runs throws UninitializedPropertyAccessException.
     */
    protected lateinit var searchOption: SearchOption

    override fun getLayoutId(): Int {
        return R.layout.layout_container
    }

    override fun onReceiveIntent(intent: Intent) {
        super.onReceiveIntent(intent)
        argsCallback = ArgsCallback {
            // The !! throws if the arguments lack a searchOption parcelable.
            searchOption = it.getParcelable("searchOption")!!
        }
    }

    @BindView(R.id.layContainer)
    lateinit var layContainer: ViewGroup
}

/*
 * Switches a screen's top area between an inflated app bar and the given SearchActionBarLayout.
 * The constructor inflates the app bar layout and binds its views. showSearchBar shows the app
 * bar, hides the search bar, wires the search and back buttons and returns the app bar for the
 * caller to place. setSearchActive swaps the two bars and opens or closes the keyboard.
 */
package com.weltatix.jike.business.search.ui

import android.content.Context
import android.view.View
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.jakewharton.rxbinding2.view.RxView
import com.weltatix.jike.R
import com.weltatix.jike.core.util.ActivityUtil
import com.weltatix.jike.core.util.KeyboardUtils
import com.weltatix.jike.core.util.ViewInflater
import com.weltatix.jike.ui.activity.RgActivity
import com.weltatix.jike.view.widget.SearchActionBarLayout
import com.weltatix.jike.view.widget.fadeIn

class SearchActionPresenter(private val searchAction: SearchActionBarLayout) {

    @BindView(R.id.tv_back)
    lateinit var btnBack: View
    @BindView(R.id.iv_add)
    lateinit var ivSearchIcon: View
    @BindView(R.id.tv_title)
    lateinit var tvTitle: TextView

    private val context: Context = searchAction.context
    private val appBarView: View

    init {
        appBarView = ViewInflater.inflate(context, R.layout.layout_topic_discover_app_bar)
        ButterKnife.bind(this, appBarView)
    }

    fun showSearchBar(): View {
        appBarView.visibility = View.VISIBLE
        searchAction.visibility = View.GONE

        RxView.clicks(ivSearchIcon).subscribe {
            setSearchActive(true)
        }

        // The back button assumes the context resolves to an RgActivity and forwards to its
        // onBackPressed.
        RxView.clicks(btnBack).subscribe { (ActivityUtil.findActivity(context) as RgActivity).onBackPressed() }
        return appBarView
    }


    fun setSearchActive(isActive: Boolean){

        // The current state is read from the search bar's visibility, so asking for the state it
        // is already in does nothing.
        if ((searchAction.visibility == View.VISIBLE) == isActive) {
            return//当前已经是需要的状态
        }
        if (isActive) {//激活搜索条
            appBarView.visibility = View.GONE
            KeyboardUtils.showKeyboard(searchAction)
        } else {
            searchAction.visibility = View.GONE
            KeyboardUtils.hideKeyboard(searchAction)
        }
        // Whichever bar should now show is passed to fadeIn with a value of 400.
        fadeIn(if (isActive) searchAction else appBarView, 400)
    }
}

/*
 * Shows a fixed grid of medals passed in the intent under "medal_list", two per row, with no
 * paging or pull-to-refresh. parseIntent copies the list and pads it. initViews then builds an
 * inline RgRecyclerView and a RecyclerAdapter of MedalViewHolder, and hands them the prepared list
 * in one setData call.
 */
package com.weltatix.jike.business.personal.ui

import android.content.Intent
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.weltatix.jike.R
import com.weltatix.jike.util.ViewUtils
import com.weltatix.jike.core.util.ViewInflater
import com.weltatix.jike.data.client.BaseDataModel
import com.weltatix.jike.library.data.server.meta.user.Medal
import com.weltatix.jike.ktx.common.replaceWith
import com.weltatix.jike.ktx.common.getColorCompat
import com.weltatix.jike.ui.activity.RgActivity
import com.weltatix.jike.ui.adapter.RecyclerAdapter
import com.weltatix.jike.library.mod_scaffold.ui.RgRecyclerView
import io.reactivex.Observable

class MedalDetailActivity : RgActivity() {

    @BindView(R.id.lay_container)
    lateinit var mLayContainer: ViewGroup

    private val medals = arrayListOf<Medal>()

    override fun parseIntent(intent: Intent): Boolean {
        medals.replaceWith(intent.getParcelableArrayListExtra<Medal>("medal_list"))

        // Pad the grid with empty medals up to six slots
        if (medals.size < 6) {
            // E.g. 2 medals gain 4 blank Medal() entries, filling three rows of two; a list of 6
            // or more is left as is.
            for (i in medals.size until 6) {
                medals.add(Medal())
            }
        }

        return super.parseIntent(intent)
    }

    override fun setupToolbar(toolbar: Toolbar) {
        super.setupToolbar(toolbar)
        toolbar.setBackgroundColor(getColorCompat(R.color.transparent))
    }

    override fun getStatusBarColor(): Int = getColorCompat(R.color.white)

    override fun getPageName(): String = "PERSONAL_PAGES_MEDALS"

    override fun getLayoutId(): Int = R.layout.activity_medal_detail

    override fun enableToolbarShadow(): Boolean = false

    override fun initViews() {
        super.initViews()

        // The toolbar is transparent, so the container takes status bar padding to keep content
        // out from under the white status bar.
        ViewUtils.applyStatusBarPadding(mLayContainer)

        mRecyclerView = object : RgRecyclerView<BaseDataModel>(this) {

            // No remote pages: the only data is what setData supplies below.
            override fun loadPage(page: Int): Observable<List<BaseDataModel>> = Observable.empty()

            override fun createLayoutManager(): RecyclerView.LayoutManager {
                return GridLayoutManager(this@MedalDetailActivity, 2)
            }

            override fun enableRefresh() = false

        }
        mLayContainer.addView(mRecyclerView)

        mAdapter = object : RecyclerAdapter<Any>(MedalViewHolder::class.java) {
            override fun createViewHolder(parent: ViewGroup): MedalViewHolder {
                val view = ViewInflater.inflate(parent.context, R.layout.list_item_medal_detail, parent)
                // The adapter itself serves as the holder's RecyclerHost.
                return MedalViewHolder(view, mAdapter)
            }

            override fun isLoadMoreEnabled() = false
        }

        mRecyclerView.adapter = mAdapter

        mAdapter.setData(medals)
    }

    companion object
}

/*
 * Base for horizontal recommendation rows that have a title, a container and an anchor view that
 * opens a dislike menu. After the parent setup it wires anchor clicks to the menu. If the anchor
 * is a TextView, it also gives it a dislike icon, and it applies a bottom margin that subclasses
 * can override. Picking "not interested" removes this row from the host and then reports it as
 * shown.
 */
package com.weltatix.jike.bu.feed.ui.horizontal

import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import app.collections.FeedHost
import app.menu.showDesignMenu
import app.theme.dipFloatToPx
import com.weltatix.jike.R
import com.weltatix.jike.library.data.server.meta.recommend.ListRecommend
import com.weltatix.jike.library.data.server.meta.type.TypeNeo
import com.jakewharton.rxbinding3.view.clicks
import view.setDrawableRight

abstract class RecommendHorizontalViewHolder<OUTER : ListRecommend<INNER>, INNER : TypeNeo> constructor(itemView: View, host: FeedHost<*>) : HorizontalListViewHolder<OUTER, INNER>(itemView, host) {

    abstract val titleView: TextView
    abstract val container: RelativeLayout
    abstract val anchorView: View

    override fun setupRecyclerView() {
        super.setupRecyclerView()
        anchorView.clicks().subscribe {
            showDesignMenu(anchorView)
        }
        (anchorView as? TextView)?.setDrawableRight(R.drawable.ic_dislike, null, dipFloatToPx(itemContext, 3f).toInt())
        // The cast requires the container's parent to give it MarginLayoutParams; any other type
        // throws ClassCastException.
        container.layoutParams = (container.layoutParams as ViewGroup.MarginLayoutParams).apply {
            bottomMargin = containerBottomMargin()
        }
    }

    protected open fun showDesignMenu(anchorView: View) {
        anchorView.showDesignMenu {
            addItem(R.string.not_interested, icon = R.drawable.abc_ic_menu_cpy_mtrl_am_alpha) {
                // The position is read when the menu item is clicked, not when the row was bound,
                // so moves made after binding are taken into account.
                host.removePosition(bindingAdapterPosition)
                reportItemShown()
            }
        }
    }

    /**
     * The default is 7dp rounded down; UserRecommendViewHolder sets it to 0.
     */
    protected open fun containerBottomMargin(): Int = dipFloatToPx(itemContext, 7f).toInt()
}

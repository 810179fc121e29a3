/*
 * Adapter that shows OriginalPost items through a nested item delegate using the nested original
 * post style. Inserted rows are built separately by createInsertViewHolder, which inflates the
 * nested ad layout into an OriginalPostViewHolder bound to this adapter. That holder drops the
 * margin for data index 1 only and keeps the base margin elsewhere, and the adapter reports that
 * its rows cannot be dismissed.
 */
package app.feed.ui

import com.weltatix.jike.R

import android.view.View
import android.view.ViewGroup
import app.core.UgcStyleType
import app.feed.menu.NestedItemAdapter
import app.feed.menu.NestedViewHolder
import app.util.ViewUtils
import com.weltatix.jike.library.data.server.meta.type.message.OriginalPost
import feed.card.post.GucPostViewHolder
import feed2.SectionAdapter
import ui.gesture.Dismissible

class OriginalPostAdapter() : SectionAdapter(), Dismissible {

    init {
        registerType(OriginalPost::class.java, NestedItemAdapter(R.layout.footer_load_more_post,
                { v, host -> GucPostViewHolder(v, host, UgcStyleType.nestedOriginalPost()) }))
    }

    override fun createInsertViewHolder(parent: ViewGroup, position: Int): NestedViewHolder =
        OriginalPostViewHolder(ViewUtils.inflateViewFromRoot(R.layout.item_nested_ad, parent), this)

    class OriginalPostViewHolder(itemView: View, adapter: OriginalPostAdapter) : NestedViewHolder(itemView, adapter) {
        // For example index 0 or 2 keeps the margin from NestedViewHolder, while index 1 gets 0.
        override fun marginFor(dataIndex: Int) = if (dataIndex == 1) 0 else super.marginFor(dataIndex)
    }

    override fun canDismiss() = false
}

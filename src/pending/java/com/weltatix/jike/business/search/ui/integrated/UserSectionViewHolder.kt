/*
 * Shows a row of up to four user tiles in a search result section, filling unused slots with empty
 * spaces so the row always holds four weighted children. Each bind clears the container and
 * rebuilds it, unless the new item equals the passed entries. Tapping a tile opens that user and
 * reports the click to the holder.
 */
package com.weltatix.jike.business.search.ui.integrated

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import butterknife.BindView
import com.jakewharton.rxbinding2.view.RxView
import com.weltatix.jike.R
import com.weltatix.jike.business.core.viewholder.BaseViewHolder
import com.weltatix.jike.core.scaffold.recyclerview.RecyclerHost
import com.weltatix.jike.core.util.ResourceUtils
import com.weltatix.jike.core.util.ViewInflater
import com.weltatix.jike.library.data.server.meta.ListUser
import com.weltatix.jike.global.Navigator
import com.weltatix.jike.ui.image.AvatarLoader
import com.weltatix.jike.ui.image.AvatarOptions
import com.weltatix.jike.util.CountFormatter

class UserSectionViewHolder(itemView: View, host: RecyclerHost<*>) : BaseViewHolder<ListUser>(itemView, host) {

    @BindView(R.id.lay_container)
    lateinit var layContainer: ViewGroup

    override fun bindItem(entries: ListUser?, item: ListUser, position: Int) {
        // Compares with equals; when they match, the current children are kept as they are and
        // nothing is rebuilt.
        if (item == entries) {
            return
        }

        // Held views are reused, so old tiles must be removed first or each bind would add four
        // more children.
        layContainer.removeAllViews()
        // With 6 users, size is 4 and every slot gets a tile; with 2 users, slots 0 and 1 get
        // tiles and slots 2 and 3 get spaces.
        val size = Math.min(item.items.size, 4)
        // Always fill four slots; missing users are replaced by empty spaces
        for (i in 0 until 4) {
            if (i < size) {
                val child = ViewInflater.inflate(R.layout.list_item_search_user, layContainer)
                layContainer.addView(child)
                // The cast assumes the container gives its children LinearLayout params; any other
                // parent type throws ClassCastException.
                val params = child.layoutParams as LinearLayout.LayoutParams
                when (i) {
                    // The outer edges lose their margin. Slot 3 is a tile only when there are at
                    // least four users; otherwise a Space sits there and no margin is changed.
                    0 -> params.leftMargin = 0
                    3 -> params.rightMargin = 0
                }
                // Equal weight makes every slot, tile or space, share the row width equally.
                params.weight = 1f

                val user = item.items[i]
                val ivAvatar = child.findViewById<ImageView>(R.id.iv_avatar)
                val tvName = child.findViewById<TextView>(R.id.tv_name)
                AvatarLoader.load(user, ivAvatar, AvatarOptions.builder()
                        .placeholder(R.color.transparent)
                        .build())
                tvName.text = CountFormatter.format(user.screenName(), 10, 10)

                RxView.clicks(child).subscribe {
                    Navigator.toUser(itemView.context, user)
                    notifyClick()
                }
            } else {
                val child = Space(itemView.context)
                layContainer.addView(child)
                val params = child.layoutParams as LinearLayout.LayoutParams
                params.weight = 1f
                // A space gets the same width as a user tile, so a partial row keeps its tiles in
                // their slot positions.
                params.width = ResourceUtils.getDimen(R.dimen.search_integrated_user_width)
            }
        }
    }
}

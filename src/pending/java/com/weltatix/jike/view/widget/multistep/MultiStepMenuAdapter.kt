/*
 * Renders the rows of one menu level in a RecyclerView. setMenuData swaps in a MultiMenuData's
 * items and click callback and refreshes all rows. onBindViewHolder then passes the shared list,
 * the position and that callback to ViewHolder.bind, which styles the row from the item's theme
 * and fields.
 */
package com.weltatix.jike.view.widget.multistep

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.weltatix.jike.R
import com.weltatix.jike.core.util.DrawableUtils
import com.weltatix.jike.core.util.ViewInflater
import com.weltatix.jike.glide.request.ImageRequests
import f.g.a.c.a
import io.belvinor.android.sdk.ktx.collection.replaceWith
import io.belvinor.android.sdk.ktx.context.getColorCompat
import io.belvinor.android.sdk.ktx.view.showIf
import io.belvinor.android.sdk.ktx.view.visibleIf

class MultiStepMenuAdapter(private val menuItems: MutableList<PopupMenuItem> = mutableListOf()) : RecyclerView.Adapter<MultiStepMenuAdapter.ViewHolder>() {

    /**
     * Null until setMenuData runs, so rows bound before then get no callback.
     */
    private var onItemClick: ((position: Int) -> Unit)? = null

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(menuItems, position, onItemClick)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ViewInflater.inflate(R.layout.layout_multi_step_menu_item, parent))
    }

    /**
     * The callback is stored before the refresh so that rebound rows pick up the new one.
     */
    fun setMenuData(multiMenuData: MultiMenuData) {
        onItemClick = multiMenuData.onItemClick
        menuItems.replaceWith(multiMenuData.menuItems)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = menuItems.size

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.iv_icon)
        lateinit var ivIcon: ImageView
        @BindView(R.id.tv_content)
        lateinit var tvContent: TextView
        @BindView(R.id.divider)
        lateinit var divider: View
        @BindView(R.id.tv_hint)
        lateinit var tvHint: TextView
        @BindView(R.id.iv_right_arrow)
        lateinit var ivRightArrow: View

        init {
            ButterKnife.bind(this, itemView)
        }

        /**
         * The whole list is passed so the row can tell whether it is last: with 3 items, positions
         * 0 and 1 show the divider and position 2 hides it.
         */
        fun bind(data: MutableList<PopupMenuItem>, position: Int, onItemClick: ((Int) -> Unit)?) {
            val context = itemView.context
            val item = data[position]

            // The ?. chain applies the color only when visibleIf returns the view; the hint and
            // icon below work the same way.
            divider.visibleIf { position != data.size - 1 }?.setBackgroundColor(context.getColorCompat(item.theme.dividerColor()))
            tvContent.text = item.content
            tvContent.setTextColor(context.getColorCompat(item.theme.contentColor()))
            tvHint.visibleIf { !item.hint.isNullOrEmpty() }?.apply {
                text = item.hint
                setTextColor(context.getColorCompat(item.theme.hintColor()))
            }

            // A nonzero iconRes takes precedence, and iconUrl is loaded only when iconRes is 0.
            ivIcon.visibleIf { item.iconRes != 0 || !item.iconUrl.isNullOrEmpty() }?.apply {
                if (item.iconRes != 0) {
                    val temp: Drawable? = when {
                        // An iconTintColor of 0 means the drawable is used untinted.
                        item.iconTintColor != 0 -> DrawableUtils.getTintedDrawable(context, item.iconRes, item.iconTintColor)
                        else -> ContextCompat.getDrawable(context, item.iconRes)
                    }
                    temp?.apply { ivIcon.setImageDrawable(this) }
                } else {
                    ImageRequests.with(ivIcon).load(item.iconUrl).into(ivIcon)
                }
            }
            ivRightArrow.showIf { item.showRightArrow }

            // The position captured in this bind is the value onItemClick receives.
            a.b(itemView).c {
                onItemClick?.invoke(position)
            }
        }
    }
}

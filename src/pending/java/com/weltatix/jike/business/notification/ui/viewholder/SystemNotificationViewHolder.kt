/*
 * Shows one system notification as a row in a recycler list. bind fills the title, description,
 * timestamp, optional header image and optional action button from the item, and switches the root
 * layout's gradual effect on or off depending on whether the item has a url. setupClickListeners
 * attaches two handlers on the row and the button. Both read the item that is bound when they
 * fire, so they always act on the latest data that bind received.
 */
package com.weltatix.jike.business.notification.ui.viewholder

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import com.b.a.b.b
import com.weltatix.jike.R
import com.weltatix.jike.analytics.Analytics
import com.weltatix.jike.business.core.viewholder.BaseViewHolder
import com.weltatix.jike.core.scaffold.recyclerview.RecyclerHost
import com.weltatix.jike.core.util.ViewInflater
import com.weltatix.jike.library.data.server.meta.type.notification.SystemNotification
import com.weltatix.jike.glide.request.GlideRequests
import com.weltatix.jike.global.Navigator
import com.weltatix.jike.ktx.common.visibleIf
import com.weltatix.jike.ktx.common.visibleOrNull
import com.weltatix.jike.view.widget.GradualRelativeLayout
import com.weltatix.jike.widget.view.ViewStyler

class SystemNotificationViewHolder : BaseViewHolder<SystemNotification> {

    @BindView(R.id.lay_root)
    lateinit var layRoot: GradualRelativeLayout
    @BindView(R.id.tv_title)
    lateinit var tvTitle: TextView
    @BindView(R.id.tv_description)
    lateinit var tvDescription: TextView
    @BindView(R.id.tv_timestamp)
    lateinit var tvTimestamp: TextView
    @BindView(R.id.tv_action)
    lateinit var tvAction: TextView
    @BindView(R.id.iv_image)
    lateinit var ivImage: ImageView
    @BindView(R.id.divider)
    lateinit var divider: View

    /**
     * Inflates the item layout into parent, then delegates to the View constructor.
     */
    constructor(parent: ViewGroup, host: RecyclerHost<*>) : this(ViewInflater.inflate(R.layout.list_item_system_notification, parent), host)
    /**
     * Used directly when the item view is already inflated; the parent-based constructor above
     * also ends here.
     */
    constructor(itemView: View, host: RecyclerHost<*>) : super(itemView, host)

    override fun setupClickListeners() {
        super.setupClickListeners()
        ViewStyler.withColor(R.color.jike_blue).radius(Integer.MAX_VALUE).applyTo(tvAction)
        // A row tap opens the notification's own url, which is separate from the url carried by
        // the action button.
        b.c(itemView).e {
            // Listeners read currentItem() at click time, so the holder follows whatever item is
            // bound. A null item does nothing.
            val n = currentItem()
            if (n != null) {
                Navigator.open(itemView.context, n.url)
            }
        }
        // The button handler uses the button's url rather than the item's url, so the two targets
        // can differ.
        b.c(tvAction).e {
            currentItem()?.let {
                // Without a button, tapping does nothing. With one, the tap is tracked with the
                // button text and url before navigating.
                it.button?.run {
                    Analytics.track(Analytics
                            .event("system_guide", Analytics.source(tvAction))
                            .put("content", text)
                            .put("url", url))
                    Navigator.open(tvAction.context, url)
                }
            }
        }
    }

    /**
     * Every view is set on each call because the holder is reused. The image and button are hidden
     * when absent, and visibleOrNull returns null once hidden, so the button text is set only when
     * a button exists. The divider is hidden at position 0 and shown from position 1 onward.
     */
    override fun bind(adp: SystemNotification?, item: SystemNotification, position: Int) {
        // 根据是否存在跳转地址，决定该banner是否可以点击
        if (item.url.isNullOrEmpty()) layRoot.disableGradual() else layRoot.enableGradual()
        // 顶部横线是否显示
        divider.visibleIf { position > 0 }
        tvTitle.text = item.title
        tvDescription.text = item.content
        tvTimestamp.text = item.createdAt.displayText()
        // 消息头图片
        ivImage.visibleIf { !item.picUrl.isNullOrEmpty() }
        // A null picUrl issues no image load.
        item.picUrl?.let { GlideRequests.with(ivImage.context).load(it).into(ivImage) }
        // 跳转按钮
        tvAction.visibleOrNull { item.button != null }?.let { it.text = item.button?.text }
    }

}

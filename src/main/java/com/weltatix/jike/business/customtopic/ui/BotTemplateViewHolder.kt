/*
 * Shows one bot template in a picker where each item is sized so that 3.5 items fill the screen
 * width. Tapping a template hands it to BotConfigActivity, marks it as shadowed and posts a
 * TemplateShownEvent. The shadow itself appears when bindItem runs again and reads that flag.
 */
package com.weltatix.jike.business.customtopic.ui

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import butterknife.BindView
import com.weltatix.jike.R
import com.jakewharton.rxbinding2.view.RxView
import com.weltatix.jike.model.api.Analytics
import app.collections.FeedHost
import app.ui.holder2.ItemExposureHolder
import butterknife.ButterKnife
import com.weltatix.jike.business.customtopic.domain.TemplateShownEvent
import com.weltatix.jike.business.customtopic.ui.widget.DimenScaler
import com.weltatix.jike.core.util.ScreenUtil
import com.weltatix.jike.data.server.meta.customtopic.BotTemplate
import com.weltatix.jike.global.event.EventBus
import com.weltatix.jike.glide.request.GlideApp
import com.weltatix.jike.widget.view.ShadowImageView

class BotTemplateViewHolder(itemView: View, host: FeedHost<*>) : ItemExposureHolder<BotTemplate>(itemView, host) {

    @BindView(R.id.lay_template)
    lateinit var layTemplate: View
    @BindView(R.id.iv_template_pic)
    lateinit var ivTemplatePic: ShadowImageView
    @BindView(R.id.tv_template_name)
    lateinit var tvTemplateName: TextView

    override fun onCreated() {
        super.onCreated()
        ButterKnife.bind(this, itemView)
        // Clicks that arrive before an item is bound are dropped, so the item!! calls below can
        // rely on an item.
        RxView.clicks(itemView)
                .filter { item != null }
                .doOnNext {
                    Analytics.logClick(itemView, "ct_choose_bot")
                    val activity = itemView.context
                    // Outside BotConfigActivity the template is not applied, but the shadow flag
                    // is still set and the event is still posted.
                    if (activity is BotConfigActivity) {
                        activity.setTemplate(item!!)
                    }
                    item!!.showShadow = true
                    EventBus.post(TemplateShownEvent(item!!))
                }
                .subscribe()

        // The sizing depends only on screen width and dimension resources, so it runs once per
        // holder rather than on every bind.
        adjustLayout()
    }

    private fun adjustLayout() {
        val screenWidth = ScreenUtil.screenWidth()
        // 按照屏幕宽度排布，一行放 3.5 个
        val itemW = (screenWidth / 3.5f).toInt()
        layTemplate.layoutParams.width = itemW

        // pic 大小固定
        val picSize = DimenScaler.getSize(R.dimen.bot_template_item_pic_size)
        // 计算出 pic 左右要占多少
        val horizontalPadding = (itemW - picSize) / 2

        // 设置合适的 shadow pic 宽度，就能让这张图片居中显示在 layout 中
        val verticalPadding = DimenScaler.getSize(R.dimen.bot_template_item_padding_vertical)
        // With 308 px items and a 200 px picture, the side padding is 54 px on each side. Integer
        // division drops one pixel when the difference is odd.
        ivTemplatePic.layoutParams.width = itemW
        // The height adds the vertical padding above and below the picture. The name's negative
        // top margin then cancels the bottom part, so the text sits right under the image.
        ivTemplatePic.layoutParams.height = picSize + verticalPadding * 2
        ivTemplatePic.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
        (tvTemplateName.layoutParams as ViewGroup.MarginLayoutParams).topMargin = -verticalPadding
        this.itemView.requestLayout()
    }

    override fun bindItem(prev: BotTemplate?, item: BotTemplate, position: Int) {
        tvTemplateName.text = item.name
        GlideApp.with(ivTemplatePic.context)
                .load(item.pic.preferSmallUrl())
                .into(ivTemplatePic)
        // The shadow follows the item's flag, which the click handler sets to true.
        ivTemplatePic.showShadow(item.showShadow)
    }

}

/*
 * An overlay card placed over a content view for users who are not sponsors. Outside the layout
 * editor, init paints the count text with a horizontal four-color gradient and wires up clicks:
 * the root swallows taps, and the card opens the sponsor detail page and logs a click event.
 * attachAndCollect adds the mask to a container and hides it, then follows the account flow in the
 * given scope. Each emitted user either shows the mask, dims the content and moves it down, or
 * hides the mask and restores the content.
 */
package com.weltatix.jike.bu.setting.ui.widget

import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.account2.AccountService
import app.init.ServiceRegistry
import app.limit.AppConfig
import app.page.TrackBuilder
import app.theme.dipToPx
import app.util.ViewBinder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import route.Navigator
import ui.binding.ProfileCardBinding

class SponsorMaskView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: ProfileCardBinding = ViewBinder.inflate(ProfileCardBinding::class.java, this.context, this, true)
    /**
     * Looked up on first use, which happens inside attachAndCollect.
     */
    private val accountService by lazy { ServiceRegistry.requireService(AccountService::class) }
    /**
     * The 76 dp top padding the content gets while the mask is shown.
     */
    private val topOffset = context.dipToPx(76)

    init {
        if (!isInEditMode) {
            val countText = binding.countText
            val colors = listOf("#FFF4D8", "#F3FFC5", "#FFFFFF", "#C6FCFF").map { Color.parseColor(it) }.toIntArray()
            countText.setTextColor(colors.first())
            // 文字使用横向渐变色，宽度按当前文字计算
            val textWidth = countText.paint.measureText(countText.text.toString())
            // The gradient runs from x = 0 to the text width measured here, so text set later
            // keeps this width.
            countText.paint.shader = LinearGradient(0f, 0f, textWidth, countText.textSize, colors, null, Shader.TileMode.CLAMP)
            binding.root.setOnClickListener {
                // 消费点击事件，不传递给下层视图
            }
            binding.cardLayout.setOnClickListener {
                Navigator.openUrl(context, AppConfig.instance.base.pageUrls.sponsorDetail)
                TrackBuilder.fromView(this@SponsorMaskView)
                    .clickEvent("goto_sponsor_detail_click")
                    .contentInfo {
                        setContent("成为Jike Yellow")
                    }
                    .track()
            }
        }
    }

    fun attachAndCollect(scope: CoroutineScope, container: ViewGroup, contentView: View) {
        container.addView(this@SponsorMaskView)
        // Stays hidden until the first account emission decides whether to show it.
        visibility = View.GONE
        scope.launch {
            accountService.account
                .map { it.user }
                .collect { user ->
                    this@SponsorMaskView.isVisible = !user.isSponsor
                    // Non-sponsor: alpha 0.6 and top padding topOffset. Sponsor: alpha 1 and top
                    // padding 0. Either way any earlier top padding of contentView is replaced.
                    contentView.alpha = if (user.isSponsor) 1f else 0.6f
                    val top = if (user.isSponsor) 0 else topOffset
                    contentView.setPadding(contentView.paddingLeft, top, contentView.paddingRight, contentView.paddingBottom)
                }
        }
    }

}

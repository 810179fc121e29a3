/*
 * Shows a two-page gift picker, a balance title and a send button, with header tabs and a sliding
 * divider that follow the page. Tab clicks, swipes and the preset page all write tabIndexFlow, and
 * one collector moves the pager. setupViewWithData must run before any page or the send button is
 * used, because giftList lazily reads the lateinit model. Sending checks the balance, opens the
 * confirm or recharge panel, then calls dismissDialogAction.
 */
package com.weltatix.jike.bu.jcoin.gift

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import animation.DecorationUtils
import animation.ScaleAnimation
import app.api.JcoinApi
import app.coroutine.launchTask
import ui.binding.GuidelineTextBinding2
import ui.binding.ViewPagerPanelBinding
import app.gift2.GiftModel
import app.gift2.GiftPreConfigModel
import app.gift2.showConfirmPanel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.awaitFirst
import app.logging.error
import recharge.RechargeModel
import recharge.showRechargePanel
import app.shape.ShapeBackgrounds
import app.page.TrackBuilder
import app.util.ViewBinder

class GiftPanel(context: Context, attrs: AttributeSet? = null, defStyleAttrs: Int = 0) : ConstraintLayout(context, attrs, defStyleAttrs) {

    private val binding = ViewBinder.inflate(ViewPagerPanelBinding::class.java, this.context, this, true)

    private val tabIndexFlow = MutableStateFlow(0)
    private val tabIndex: StateFlow<Int> = tabIndexFlow.asStateFlow()
    /**
     * SupervisorJob stops one failed coroutine, such as a balance request, from cancelling the tab
     * collector or other launches.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    private lateinit var model: GiftModel

    /**
     * One helper per page, in page order, so indexes 0 and 1 match the tab values written by the
     * header clicks.
     */
    private val giftList by lazy {
        listOf(GiftListViewHelper(context, model, false), GiftListViewHelper(context, model, true))
    }

    var dismissDialogAction: () -> Unit = {}

    init {
        initViews()
    }

    @SuppressLint("SetTextI18n")
    private fun initViews() {
        binding.header.setup()

        ShapeBackgrounds.fillBuilderWithColor(2131099690)
                .withMaxShadowRadius().applyTo(binding.subtitleText)
        DecorationUtils.applyAnimation(binding.subtitleText, ScaleAnimation())
        binding.subtitleText.setOnClickListener {

            // Does nothing when the current page has no selected gift; otherwise the button is
            // disabled to block repeat sends while the request runs.
            val gift = giftList[binding.pager.currentItem].getSelectedGift() ?: return@setOnClickListener
            binding.subtitleText.isEnabled = false
            scope.launch {
                try {
                    // 如果余额不足以购买当前的礼物, 就弹出充值框
                    val balanceModel = JcoinApi.getBalance().awaitFirst()
                    // Read after the await, so this is the page shown when the balance arrives.
                    val pageIndex = binding.pager.currentItem

                    val preConfigModel = GiftPreConfigModel(gift, pageIndex)
                    if (balanceModel.androidBalance >= gift.price) {
                        showConfirmPanel(context,
                                model.copy(preConfigModel = preConfigModel)
                        )
                    } else {
                        // Example: price 100 and balance 30 give 70, which is shown as the
                        // shortfall and passed to the recharge panel.
                        val neededBalance = gift.price - balanceModel.androidBalance
                        val rechargeModel = RechargeModel("当前即刻币不足", "余额: ${balanceModel.androidBalance}即刻币(还差$neededBalance" + "即刻币)", neededBalance, model.copy(preConfigModel = preConfigModel))
                        showRechargePanel(context, rechargeModel)
                    }
                    // Reached only on success; on failure the button is re-enabled and the error
                    // is logged instead.
                    dismissDialogAction()
                } catch (e: Throwable) {
                    binding.subtitleText.isEnabled = true
                    error { e.toString() }
                }
            }
            // Tracks the click at once, before the launched request finishes and whether or not it
            // succeeds.
            TrackBuilder.createFromContext(context)
                    .clickEvent("popup_gift_send_click")
                    .contentInfo { content = gift.name }
                    .track()
        }

        // Sets the title once, at construction; nothing here refreshes it after a send.
        scope.launchTask {
            JcoinApi.getBalance()
                    .awaitFirst().run {
                        binding.titleText.text = "即刻币余额：" + androidBalance
                    }
        }
        scope.launch {
            tabIndex.collectLatest {
                // When onPageSelected writes the page the pager already shows, this sets the same
                // item again, so the two paths do not loop.
                binding.pager.setCurrentItem(it)
            }
        }
        binding.pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // Shifts the divider by the swipe fraction of its own width; an offset of 0.5 on a
                // 200 px divider gives 100 px. Zero-pixel callbacks are skipped.
                if (positionOffsetPixels > 0) {
                    binding.header.divider.translationX = positionOffset * binding.header.divider.width
                }
            }

            override fun onPageSelected(position: Int) {
                tabIndexFlow.value = position
            }
        })
    }

    private fun GuidelineTextBinding2.setup() {
        ShapeBackgrounds.fillBuilderWithColor(2131099703)
                .withShadowRadius(10f)
                .applyTo(root)
        ShapeBackgrounds.fillBuilderWithColor(2131099700)
                .withShadowRadius(6f)
                .applyTo(divider)
        titleText.setOnClickListener {
            tabIndexFlow.value = 0
        }
        subtitleText.setOnClickListener {
            tabIndexFlow.value = 1
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the collector and any pending request; the scope is not recreated on reattach.
        scope.cancel()
    }

    fun setupViewWithData(model: GiftModel) {
        this.model = model
        val pagerAdapter = object : PagerAdapter() {
            override fun destroyItem(container: ViewGroup, position: Int, view: Any) {
                super.destroyItem(container, position, view)
                container.removeView(giftList[position].getContainer())
            }

            override fun getCount(): Int {
                return giftList.size
            }

            override fun isViewFromObject(view: View, objct: Any): Boolean {
                // instantiateItem returns the page view itself, so identity comparison is enough.
                return view == objct
            }

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val helper = giftList[position]
                // Runs each time the pager instantiates the page, including after destroying it.
                helper.initViews()
                container.addView(helper.getContainer())
                return helper.getContainer()
            }
        }
        binding.pager.adapter = pagerAdapter
        pagerAdapter.notifyDataSetChanged()
        // Opens on the preset page, or the first page when preConfigModel or its index is absent.
        tabIndexFlow.value = model.preConfigModel?.pageIndex ?: 0
    }
}

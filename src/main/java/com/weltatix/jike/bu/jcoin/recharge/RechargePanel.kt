/*
 * Shows a coin recharge panel. It fills its texts from a RechargeModel, loads the price list into
 * RechargeListHelper with one entry preselected, and runs a purchase when the pay button is
 * tapped. setupViewWithData must be called first, because it stores the model that
 * loadDataWithModel and the retry action read. A purchase creates an order, hands the provider
 * data to the payment SDK, then polls the order until it validates, and finally calls
 * dismissDialogAction and posts RechargeSuccessEvent. All coroutines run in one main-thread scope,
 * which is cancelled when the view is detached.
 */
package com.weltatix.jike.bu.jcoin.recharge

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import app.api.JcoinApi
import app.common.BusManager
import app.dialog.DialogBuilder
import app.errorview.config.ErrorStatusViewConfig
import app.limit.AppConfig
import app.gift2.GiftPanelLauncher
import app.services.ServiceLocator
import app.shape.ShapeBackgrounds
import app.toast.ToastAlert
import app.uikit.LinkSpan
import app.util.ViewBinder
import app.util.ContextUtils
import animation.DecorationUtils
import animation.ScaleAnimation
import com.weltatix.jike.bu.main.ui.topicdetail.TopicStatusHelper
import com.weltatix.jike.util.LoadingDialogHelper
import com.weltatix.jike.util.createErrorStatusView
import io.belvinor.android.pay.all.PayInfo
import io.belvinor.android.pay.all.PayProviderType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.awaitFirst
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.suspendCancellableCoroutine
import app.page.TrackBuilder
import pay.launchPay
import recharge.RechargeModel
import recharge.RechargeSuccessEvent
import route.Navigator
import ui.binding.CheckItemBinding
import view.takeIfVisible
import app.share.PlatformCallback
import app.share.PlatformException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class RechargePanel(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated and attached to this layout at construction; rightFrame holds the price list and
     * leftFrame the loading and error states.
     */
    private val binding: CheckItemBinding =
            ViewBinder.inflate(CheckItemBinding::class.java, this.context, this, true)
    private val listHelper by lazy { RechargeListHelper(context, binding.rightFrame) }
    /**
     * Built on first use; the error view's retry reloads prices with the stored model, so it does
     * nothing before setupViewWithData.
     */
    private val statusHelper by lazy {
        TopicStatusHelper(binding.leftFrame).apply {
            errorView = createErrorStatusView(context, ErrorStatusViewConfig()) {
                loadDataWithModel()
            }
        }
    }
    private var model: RechargeModel? = null

    /**
     * Invoked only after payment and order polling finish; defaults to doing nothing.
     */
    var dismissDialogAction: () -> Unit = {}

    /**
     * Set by setupViewWithData to open the gift panel when the model carries a gift model; this
     * class never invokes it itself.
     */
    var onDismissCallback: () -> Unit = {}
        private set


    /**
     * SupervisorJob keeps one failed child from cancelling the others; once the scope is cancelled
     * on detach, later launches in it never run, so a re-attached panel cannot load or pay.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        scope.cancel()
    }

    fun setupViewWithData(model: RechargeModel) {
        this.model = model

        binding.run {
            extraText.text = model.title
            // The description view is shown only when desc is non-empty; otherwise takeIfVisible
            // yields null and the text is left unset.
            valueText.takeIfVisible { !model.desc.isNullOrEmpty() }?.text =
                    model.desc

            val url = AppConfig.get().base.pageUrls.jikePaymentAgreement
            // The link span covers only the agreement title; the LinkMovementMethod set below is
            // what makes that span respond to taps.
            val agreementSpan = SpannableStringBuilder().append("充值代表你同意")
                    .append("《即刻用户充值协议》",
                            LinkSpan.create(context, url) {
                                Navigator.openUrl(context, url)
                            }, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

            titleText.text = SpannedString(agreementSpan)
            titleText.movementMethod = LinkMovementMethod.getInstance()

            ShapeBackgrounds.fillBuilderWithColor(2131099690)
                    .withMaxShadowRadius()
                    .applyTo(subtitleText)
            DecorationUtils.setPressAnimation(subtitleText, ScaleAnimation())

            subtitleText.setOnClickListener {
                // Without the box ticked, a confirmation dialog is shown instead of paying;
                // accepting only ticks the box, so the user must tap again to pay.
                if (!checkBox.isChecked) {
                    val builder = SpannableStringBuilder()
                    builder.append("请阅读并同意\n")
                    val url = AppConfig.get().base.pageUrls.jikePaymentAgreement
                    builder.append("《即刻用户充值协议》", LinkSpan.create(context, url) {
                        Navigator.openUrl(context, url)
                    },
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

                    DialogBuilder.builder(context)
                            .setTitle("确认充值")
                            .setMessage(SpannedString(builder))
                            .setOkText("同意")
                            .setOkCallback {
                                checkBox.isChecked = true
                            }
                            .setNegativeText("取消")
                            .create()
                    return@setOnClickListener
                }

                if (!ServiceLocator.network.isOpen()) {
                    ToastAlert.showMessage("网络错误，请检查网络")
                    return@setOnClickListener
                }

                // Stays disabled for the whole purchase flow; every failure path below re-enables
                // it, while a successful purchase leaves it disabled.
                subtitleText.isEnabled = false

                scope.launch {
                    // 下单
                    val item = listHelper.getSelectedRecharge() ?: run {
                        subtitleText.isEnabled = true
                        return@launch
                    }

                    try {
                        val payInfo = JcoinApi.createPayment(item.productId)
                                .awaitFirst()
                        // valueOf throws for a provider name the SDK enum lacks, and that lands in
                        // the catch like a network failure.
                        val payInfoSdk = PayInfo(PayProviderType.valueOf(payInfo.provider), payInfo.prepayData)
                        launchPayment(context, payInfoSdk)
                        // awaitRechargeValid returns normally even when every check fails, so
                        // dismissal and the success event follow in both cases.
                        awaitRechargeValid(context, payInfo.id)
                        dismissDialogAction()
                        BusManager.post(RechargeSuccessEvent())
                    } catch (t: Throwable) {
                        subtitleText.isEnabled = true
                    }
                }

                // Runs as soon as the coroutine is launched, before the order is created, so it
                // counts taps that passed both checks rather than completed payments.
                TrackBuilder.createFromContext(context)
                        .clickEvent("popup_recharge_click")
                        .track()
            }


            onDismissCallback = {
                model.giftModel?.let {
                    GiftPanelLauncher.showGiftPanel(context, it)
                }
            }
            loadDataWithModel()
        }
    }

    private fun loadDataWithModel() {
        val model = model ?: return
        scope.launch {
            statusHelper.showLoading()
            // The pay button stays disabled until prices load; on error it remains disabled while
            // the error view offers a retry.
            binding.subtitleText.isEnabled = false
            try {
                val recharges = JcoinApi.getRechargePrices()
                        .awaitFirst()

                // Picks the first entry whose coins reach the requested amount, or else the last
                // entry. With coins 60, 300, 980 and an amount of 200 it picks 300; with 2000 it
                // falls back to 980. An empty list selects nothing.
                val defRecharge = recharges.firstOrNull { model.rechargeAmount <= it.coins }
                        ?: recharges.lastOrNull()
                defRecharge?.apply {
                    hasSelected = true
                }
                listHelper.setRechargeList(recharges)
                statusHelper.hideLoading()
                binding.subtitleText.isEnabled = true
            } catch (t: Throwable) {
                statusHelper.showError(t)
            }
        }
    }

    /**
     * Bridges the callback-based payment SDK into a suspend call: success resumes, failure
     * rethrows the PlatformException, and cancel cancels the coroutine so the caller sees a
     * CancellationException.
     */
    private suspend fun launchPayment(context: Context, payInfo: PayInfo) {
        suspendCancellableCoroutine<Unit> { continuation ->
            val activity = ContextUtils.getAppCompatActivity(context)
            launchPay(activity, payInfo, object : PlatformCallback {
                override fun onFailure(e: PlatformException) {
                    continuation.resumeWithException(e)
                }

                override fun onCancel() {
                    continuation.cancel()
                }

                override fun onSuccess() {
                    continuation.resume(Unit)
                }
            })
        }
    }

    /**
     * Shows a loading dialog for the whole polling loop and dismisses it in finally, so it also
     * closes on cancellation.
     */
    private suspend fun awaitRechargeValid(context: Context, prepayId: String) {
        LoadingDialogHelper.showLoading(context)
        try {
            // 校验 10 次，每次失败后等待 300ms；全部失败时提示
            var failureCount = 0
            // Each failed attempt waits 300 ms before the next one, including after the last
            // attempt. Success on the third try returns after 600 ms; ten failures take about 3 s
            // and end with a toast.
            for (attempt in 0 until 10) {
                val rst = runCatching {
                    JcoinApi.validateOrder(prepayId).await()
                }
                if (rst.isSuccess) break
                delay(300)
                failureCount++
            }
            if (failureCount == 10) {
                ToastAlert.showMessage("网络出现异常，请稍后再试。")
            }
        } finally {
            LoadingDialogHelper.dismissLoading(context)
        }
    }
}

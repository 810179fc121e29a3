/*
 * Shows the wallet page with balance cards, recharge and withdraw buttons, and three rows that
 * open bill lists. onViewReady styles the static views and wires the clicks once. Balances come
 * from loadCoin, which runs on every resume and again whenever a RechargeSuccessEvent arrives, so
 * the figures refresh both on return to the page and when a recharge completes. The list rows pass
 * a BillType name under the key "data", the same string form that BillViewHolder compares against.
 */
package wallet

import android.annotation.SuppressLint
import android.view.View
import androidx.lifecycle.lifecycleScope
import animation.ScaleAnimation
import animation.DecorationUtils
import app.api.JcoinApi
import app.devtools.PopupTipFactory
import app.image2.ImageLoader
import app.limit.AppConfig
import settings.inflateSetting
import app.shape.ShapeBackgrounds
import app.theme.dipFloatToPx
import app.theme.toBundle
import app.util.StatusBarUtils
import com.ralrero.jike.proto.PageName
import com.weltatix.jike.R
import com.weltatix.jike.bu.jcoin.wallet.BillListFragment
import com.weltatix.jike.library.utils.FragmentViewBindingDelegate
import app.coroutine.launchTask
import envhost.ApiEnvs
import org.greenrobot.eventbus.Subscribe
import page.BasePage
import recharge.RechargeSuccessEvent
import recharge.RechargeModel
import recharge.showRechargePanel
import route.Navigator
import kotlinx.coroutines.rx2.awaitSingle
import transform.CornerFlags
import transform.RoundedCornersTransformation
import ui.binding.MultiRowCardBinding

class WalletFragment : BasePage() {

    private val binding by FragmentViewBindingDelegate(MultiRowCardBinding::class.java)

    @SuppressLint("SetTextI18n")
    private fun loadCoin() {

        // This is read once, so the coroutine below writes to the binding of the view that was
        // current when loading began.
        val binding = this@WalletFragment.binding
        // Launched in the view lifecycle's scope, so a pending balance request is cancelled when
        // the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchTask {
            JcoinApi.getBalance().awaitSingle().apply {
                // Divides by 100.0 and prints the Double as is: 1234 shows ¥12.34, and 1200 shows
                // ¥12.0.
                binding.firstLabel.text = "¥" + (cashBalance/100.0).toString()
                binding.thirdLabel.text = androidBalance.toString()
                // The iOS row and its tip appear only when iosBalance is above zero; a zero or
                // negative value hides the row.
                binding.firstRow.visibility = if (iosBalance>0) View.VISIBLE else View.GONE
                if (iosBalance>0) {
                    // With the iOS row visible, only the top corners are rounded; the else branch
                    // rounds all corners.
                    ImageLoader.forContext(requireContext())
                        .load(R.drawable.transfer)
                        .transform(
                            RoundedCornersTransformation(requireContext(),
                                requireContext().dipFloatToPx(20f),
                                CornerFlags.TOP)
                        )
                        .into(binding.secondImage)
                    // The listener is set only in this branch; the tip shows for 3000 ms and is
                    // dismissed on a layout change.
                    binding.firstImage.setOnClickListener {
                        PopupTipFactory.create(requireContext())
                            .setText("安卓端和苹果端的余额不能互通")
                            .setDuration(3000)
                            .setDismissOnLayoutChange()
                            .showAt(binding.firstImage)
                    }
                    binding.fourthLabel.text = iosBalance.toString()
                } else {
                    ImageLoader.forContext(requireContext())
                        .load(R.drawable.transfer)
                        .transform(
                            RoundedCornersTransformation(requireContext(),
                                requireContext().dipFloatToPx(20f)
                            )
                        )
                        .into(binding.secondImage)
                }
                // These backgrounds are reapplied on every load, after the balance reply, unlike
                // firstContainer's, which onViewReady applies once.
                ShapeBackgrounds.fillBuilderWithColor(R.color.background)
                    .withShadowRadius(20f)
                    .applyTo(binding.secondContainer)
                ShapeBackgrounds.newElevationBuilder()
                    .withElevation(20f)
                    .withOutlineRadius(20f)
                    .withOutlineAlpha(0.5f)
                    .applyTo(binding.secondContainer)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onViewReady(view: View) {
        val binding = this@WalletFragment.binding
        StatusBarUtils.applyTopMargin(binding.root)

        // firstContainer gets a fill with shadow plus an elevation outline, the same pair that
        // loadCoin later gives secondContainer.
        ShapeBackgrounds.fillBuilderWithColor(R.color.background)
            .withShadowRadius(20f)
            .applyTo(binding.firstContainer)
        ShapeBackgrounds.newElevationBuilder()
            .withElevation(20f)
            .withOutlineRadius(20f)
            .withOutlineAlpha(0.5f)
            .applyTo(binding.firstContainer)

        // Both buttons share the primary pill background and scale on press; only their click
        // targets differ.
        ShapeBackgrounds.fillBuilderWithColor(R.color.primary)
            .withMaxShadowRadius()
            .applyTo(binding.eighthLabel)
        ShapeBackgrounds.fillBuilderWithColor(R.color.primary)
            .withMaxShadowRadius()
            .applyTo(binding.secondLabel)
        DecorationUtils.setPressAnimation(binding.eighthLabel, ScaleAnimation())
        DecorationUtils.setPressAnimation(binding.secondLabel, ScaleAnimation())

        binding.eighthLabel.setOnClickListener(::onRechargeClick)
        binding.secondLabel.setOnClickListener(::onWithdrawClick)

        binding.secondRow.inflateSetting {
            // Each row opens BillListFragment with the matching enum name under "data"; the
            // billing, income and withdrawal lists differ only in that value.
            addArrowItem("账单明细", iconRes = R.drawable.ic_wallet_recharge_record, iconTintColor = R.color.secondary) {
                Navigator.openFragment(requireContext(),
                    BillListFragment::class.java,
                    ("data" to BillType.BILLING.name).toBundle())
            }
            addArrowItem("收益明细", iconRes = R.drawable.ic_wallet_bill, iconTintColor = R.color.secondary) {
                Navigator.openFragment(requireContext(),
                    BillListFragment::class.java,
                    ("data" to BillType.INCOME.name).toBundle())
            }
            addArrowItem("提现记录", iconRes = R.drawable.ic_wallet_withdraw_record, iconTintColor = R.color.secondary) {
                Navigator.openFragment(requireContext(),
                    BillListFragment::class.java,
                    ("data" to BillType.WITHDRAW.name).toBundle())
            }
        }

    }

    private fun onRechargeClick(view: View) {
        showRechargePanel(requireContext(), RechargeModel("充值"))
    }

    private fun onWithdrawClick(view: View) {
        // The URL is the current H5 environment's base URL joined with the withdrawal path from
        // app config, read at click time.
        Navigator.openUrl(
                requireContext(),
                ApiEnvs.h5Env.baseUrl() + AppConfig.get().base.h5Paths.withdrawal
        )
    }

    override fun onResume() {
        super.onResume()
        // Reloads balances each time the page resumes.
        loadCoin()
    }

    override val isEventEnabled: Boolean
        get() = true

    override fun defaultPageName() = PageName.MY_WALLET

    @Subscribe
    fun onEvent(event: RechargeSuccessEvent) {
        loadCoin()
    }

    override fun getPageTitle(): String = "我的钱包"

    override fun getLayoutId() = R.layout.multi_row_card
}

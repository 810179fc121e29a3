/*
 * Lets the user pick pictures, up to a maximum, from a pager preview and then confirm the choice.
 * parseIntent seeds pickedUrls from the PickOption's already-picked list and turns download off.
 * setupContent then draws the initial check state and counter and binds the click streams. Each
 * toggle updates pickedUrls, the checkbox look and the counter, and posts a PickEvent on the
 * global bus; confirming posts PickEvent(true) and closes the page.
 */
package com.weltatix.jike.bu.picture.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import butterknife.BindView
import com.jakewharton.rxbinding3.view.clicks
import com.weltatix.jike.R
import com.weltatix.jike.core.toast.ToastUtils
import com.weltatix.jike.core.util.DimenUtils
import com.weltatix.jike.core.util.DisplayUtils
import com.weltatix.jike.global.GlobalEventBus
import com.weltatix.jike.lib.media.event.PickEvent
import com.weltatix.jike.lib.media.option.PickOption
import com.weltatix.jike.util.bindToLife
import com.weltatix.jike.widget.touch.FadeIn
import com.weltatix.jike.widget.touch.TouchFeedback
import com.weltatix.jike.widget.view.FollowActions
import io.belvinor.android.sdk.ktx.res.colorOf
import io.belvinor.android.sdk.ktx.view.visibleIf

class ImagePickDetailActivity : BasePictureActivity(), PickHost {

    @BindView(R.id.tv_confirm)
    lateinit var tvConfirm: TextView
    @BindView(R.id.lay_container_header)
    lateinit var layContainerHeader: View
    @BindView(R.id.iv_back)
    lateinit var ivBack: View
    @BindView(R.id.iv_checkbox)
    lateinit var ivCheck: ImageView
    @BindView(R.id.lay_check)
    lateinit var layCheck: View
    @BindView(R.id.tv_selected)
    lateinit var tvSelected: TextView
    private lateinit var extraOption: PickOption
    /**
     * Picked state is keyed by URL, so pages with the same URL share one checked state.
     */
    private val pickedUrls = mutableListOf<String>()

    override fun getLayoutRes(): Int = R.layout.activity_picture_pick

    private fun bindActions() {
        // finish when click back
        ivBack.clicks().bindToLife(self()).subscribe {
            closeActivity()
        }

        FollowActions.color(R.color.app_blue).build().into(tvConfirm)

        // finish when click confirm
        tvConfirm.clicks()
                .bindToLife(self())
                .subscribe {
                    // 如果确定时图片未选择，则自动选择
                    if (isPicked(pager.currentItem).not()) {
                        // This click goes through the same limit filter, so at the maximum an
                        // unpicked page is not added, but the confirm event is still posted and
                        // the page still closes.
                        ivCheck.performClick()
                    }
                    GlobalEventBus.post(PickEvent(true))
                    finish()
                }

        // toggle check state when click check view
        layCheck.clicks().bindToLife(self()).subscribe {
            ivCheck.performClick()
        }
        // Each click is mapped to the current page and its URL. It is dropped with a toast when
        // the page is unpicked and canPickAnother is false; unpicking is always allowed.
        ivCheck.clicks()
                .map {
                    val pos = pager.currentItem
                    val pageUrl = picOption.pictures[pos].picUrl
                    pos to pageUrl
                }
                .filter {
                    val isPicked = isPicked(it.first)
                    when {
                        isPicked -> true
                        extraOption.canPickAnother -> true
                        else -> {
                            ToastUtils.show(DimenUtils.string(R.string.media_pick_max_count_check, extraOption.maxCount))
                            false
                        }
                    }
                }
                .bindToLife(self())
                .subscribe { (pos, pageUrl) ->
                    val wasPicked = isPicked(pos)
                    addOrRemovePicture(pageUrl, wasPicked.not())
                    updateSelectedText(pickedUrls.size)
                }

        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // Keeps the checkbox in step with whichever page is now shown.
                updateCheckState(isPicked(position))
            }
        })
    }

    private fun updateCheckState(checked: Boolean) {
        if (checked) {
            ivCheck.setColorFilter(colorOf(self(), R.color.albumColorPrimary))
            FollowActions.tint(ivCheck, R.color.app_blue)
        } else {
            ivCheck.setColorFilter(Color.WHITE)
            FollowActions.start(R.color.pick_not_checked).alpha(1f).duration(Float.MAX_VALUE).strokeColor(R.color.material_grey_500).into(ivCheck)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateSelectedText(pickedCount: Int) {
        // With 3 picked and a maxCount of 9 this reads 已选择（3 / 9）; the text is set only through
        // the non-null result of visibleIf.
        tvSelected.visibleIf { pickedCount > 0 }?.text = "已选择（$pickedCount / ${extraOption.maxCount}）"
    }

    private fun addOrRemovePicture(pageUrl: String, add: Boolean) {
        updateCheckState(add)
        // The same event is posted for both adding and removing, so listeners receive one toggle
        // per URL.
        GlobalEventBus.post(PickEvent(pageUrl))
        // The filter only lets an unpicked URL be added, so the list gains no duplicates.
        if (add) pickedUrls.add(pageUrl) else pickedUrls.remove(pageUrl)
    }

    private fun isPicked(pos: Int): Boolean = pickedUrls.contains(picOption.pictures[pos].picUrl)

    override fun setupContent() {
        super.setupContent()
        // adjust for status bar
        layContainerHeader.layoutParams = layContainerHeader.layoutParams.apply {
            // The header grows by the status bar height so its controls sit below the transparent
            // status bar.
            height += DisplayUtils.statusBarHeight()
        }

        // init click feed back
        TouchFeedback.attach(tvConfirm, FadeIn())
        TouchFeedback.attach(layCheck, ivCheck, FadeIn())

        updateCheckState(isPicked(picOption.index))
        updateSelectedText(extraOption.picked.size)

        bindActions()
    }

    /**
     * Closes at once, skipping the base class's transition-based exit.
     */
    override fun finish() {
        finishPage()
    }

    override fun parseIntent(intent: Intent): Boolean {
        if (super.parseIntent(intent).not()) {
            return false
        }
        // This is forced off before setupContent reads it, so no download presenter is created
        // while picking.
        picOption.showDownload = false
        extraOption = picOption.extraOption?.let {
            pickedUrls.addAll(it.picked)
            it
        } ?: let {
            // Without a PickOption the page closes and parsing fails.
            closeActivity()
            return false
        }
        return true
    }
}

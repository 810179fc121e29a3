package com.weltatix.jike.business.sso.share.helper.card

import android.app.Activity
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.account2.AccountService
import app.feed2.PresentingItem
import app.init.ServiceRegistry
import app.share5.ShareOption
import com.weltatix.jike.R
import com.weltatix.jike.library.data.client.TrackableItem
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.launch
import share3.CacheCardGenerator
import share3.CardSource
import share3.MoreShareOption
import share3.ShareActionItem
import share3.ShareCardHandler
import share3.ShareOptionLink
import share3.ShareOptionQrCode
import share3.ShareOptionText
import java.io.File

/**
 * The older card screens' share row: [attachTo] lays out one item per option, [listenerObs] gives
 * the tapped option's string id, and [shareImage] hands the saved card picture to that option
 * through the built card share code (share3 ShareCardHandler), with [content] as what the card
 * shows. Saving is the card screen's own: ShareCardActivity saves the picture for R.string.save.
 */
abstract class CardHelper<T : TrackableItem>(protected val activity: Activity) {

    private val options: Map<Int, ShareOption?> = linkedMapOf(
        R.string.save to null,
        R.string.share_card_wechat to ShareOptionText(),
        R.string.share_card_timeline to ShareOptionLink(),
        R.string.share_card_qq to ShareActionItem(),
        R.string.share_card_weibo to ShareOptionQrCode(),
        R.string.share_card_more to MoreShareOption(),
    )

    private val clicks = PublishSubject.create<Int>()

    fun attachTo(container: ViewGroup) {
        for ((action, option) in options) {
            val item = TextView(activity)
            item.text = activity.getString(action)
            item.gravity = Gravity.CENTER
            item.setCompoundDrawablesWithIntrinsicBounds(0, option?.icon ?: R.drawable.ic_basic_download_t, 0, 0)
            item.setOnClickListener { clicks.onNext(action) }
            container.addView(item, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        }
    }

    fun listenerObs(): Observable<Int> = clicks

    protected fun shareImage(action: Int, content: T, imagePath: String, item: PresentingItem = content as PresentingItem) {
        val option = options[action] ?: return
        val source = object : CardSource {
            override suspend fun loadContent() = item
            override suspend fun loadFile() = File(imagePath)
        }
        val user = ServiceRegistry.getService<AccountService>().userResponse.user
        (activity as LifecycleOwner).lifecycleScope.launch {
            ShareCardHandler(CacheCardGenerator(user, source)).isAppInstalled(activity, option)
        }
    }
}

/*
 * Shows a calendar card in a share screen and shares it once the card has been rendered and saved
 * as images. isValidIntent must run first, because it stores the card that initViews binds and
 * onImagesSaved passes on. initViews sizes, binds and themes the card, then signals readiness on a
 * later UI pass. After the base class saves the images, onImagesSaved forwards the card and image
 * URLs to the CalendarCardHelper built by createShareHelper.
 */
package com.weltatix.jike.business.sso.ui

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import butterknife.BindView
import com.weltatix.jike.R
import com.weltatix.jike.business.main.explore.viewholder.CalendarCardPresenter
import com.weltatix.jike.business.sso.share.helper.card.CalendarCardHelper
import com.weltatix.jike.business.sso.share.helper.card.CardHelper
import com.weltatix.jike.core.util.ScreenUtil
import com.weltatix.jike.library.data.client.TrackableItem
import com.weltatix.jike.data.server.meta.explore.CalendarCard
import org.jetbrains.anko.dip

class ShareCalendarCardActivity : ShareCardActivity() {
    @BindView(R.id.lay_calendar)
    lateinit var layCalendar: View
    private lateinit var calendarPresenter: CalendarCardPresenter
    private var calendarCard: CalendarCard? = null

    /**
     * Keeps the parcelable "data" extra for later steps and rejects the intent when it is absent.
     */
    override fun isValidIntent(intent: Intent): Boolean {
        calendarCard = intent.getParcelableExtra("data")
        return calendarCard != null
    }

    override fun initViews() {
        super.initViews()

        calendarPresenter = CalendarCardPresenter(layCalendar)
        // 固定住卡片的高度
        val params = layCalendar.layoutParams as ViewGroup.MarginLayoutParams
        // The height is 68 percent of the screen height, truncated to whole pixels; for example,
        // 2000 px gives 1360 px.
        params.height = (ScreenUtil.screenHeight() * 0.68).toInt()
        layCalendar.layoutParams = params
        calendarCard?.let { calendarPresenter.bind(it) }

        calendarPresenter.applyTheme()

        // Posting to the view's queue lets the new height, bound data and theme take effect before
        // onReadyForSave starts the save.
        layCalendar.post {
            onReadyForSave()
        }
    }

    override fun setupToolbar(toolbar: Toolbar) {
        super.setupToolbar(toolbar)
        toolbar.title = "分享即刻日签"
    }

    /**
     * 48 dp is converted to pixels for the current screen density.
     */
    override val qrSize: Int
        get() = dip(48)

    override fun onImagesSaved(type: Int, compressedImgUrl: String, originalImgUrl: String) {
        // The cast holds because createShareHelper returns a CalendarCardHelper for this activity.
        val helper = shareHelper as CalendarCardHelper
        // The non-null assertion depends on isValidIntent having accepted the intent.
        helper.shareCard(type, calendarCard!!, null, compressedImgUrl, originalImgUrl)
    }

    override fun createShareHelper(): CardHelper<out TrackableItem> = CalendarCardHelper(activity)

    override fun getLayoutResId(): Int = R.layout.activity_share_calendar_card

    override val shareUrl: String
        get() = "https://m.sample-app.example/discover"

    override fun shouldShortenUrl() = false
}

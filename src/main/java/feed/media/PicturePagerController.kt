/*
 * Drives the picture viewer's ViewPager: it installs an adapter built from the host's picture
 * options, picks the starting page, and on each page shown displays an "n / total" counter and
 * sends a tracking event. The adapter learns the primary page on selection and the selected page
 * once scrolling settles. As a ProgressSource it supplies a background-alpha animator per
 * position, and release detaches the listener and adapter.
 */
package feed.media

import androidx.viewpager.widget.ViewPager
import app.media2.PictureHost
import app.media2.ProgressSource
import app.page.TrackBuilder
import app.page.applyEventProperties
import app.page.topicData
import app.page.typeData
import app.picture.transition.BackgroundAlphaAnimator
import app.theme.dipToPx
import com.weltatix.jike.library.mod_scaffold.widget.viewpager.RgViewPager
import java.util.Locale
import picture2.PictureHolder
import picture2.PicturePagerAdapter

/**
 * 图片浏览器 ViewPager 控制器
 * 负责 ViewPager 设置、页面切换、设置
 */
internal class PicturePagerController(
    private val pager: RgViewPager,
    private val host: PictureHost
) : ProgressSource {

    private val picOpt = host.pictureOption
    private val adapter = PicturePagerAdapter(picOpt.pictures, picOpt.rects, picOpt.mode)

    private val pageChangeListener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageScrollStateChanged(state: Int) {
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                adapter.selectPage(pager.currentItem)
            }
        }

        override fun onPageSelected(position: Int) = showPage(position)
    }

    init {
        setupPager()
    }

    private fun setupPager() {
        pager.adapter = adapter
        pager.addOnPageChangeListener(pageChangeListener)

        // 设置初始页
        val mode = picOpt.mode
        // mode doubles as the start index; setting currentItem to 0 fires no onPageSelected, so
        // page 0 is shown explicitly, while other values rely on the listener.
        if (mode == 0) {
            showPage(0)
        } else {
            pager.currentItem = mode
        }
        adapter.selectPage(mode)

        // 设置页间距
        pager.pageMargin = pager.context.dipToPx(20f)
    }

    private fun showPage(position: Int) {
        val imageCount = picOpt.pictures.size
        if (imageCount > 1) {
            // Uses currentItem, not position; the third of five pictures shows "3 / 5", and a
            // single picture shows no counter.
            host.showMessage(String.format(Locale.US, "%d / %d", pager.currentItem + 1, imageCount))
        }

        adapter.setPrimaryPosition(position)

        // 埋点上报
        TrackBuilder.createFromContext(pager.context)
            .eventInfo("feed_view_pic_click")
            .contentInfo {
                setUrl(picOpt.pictures[position].picUrl)
                picOpt.message?.let { message ->
                    message.typeData(this)
                    message.topicData(this)
                    message.applyEventProperties(this)
                }
            }
            .track()
    }

    override fun progressAt(position: Int): (Float) -> Unit {
        return BackgroundAlphaAnimator(pager, position)
    }

    fun release() {
        pager.removeOnPageChangeListener(pageChangeListener)
        pager.adapter = null
        adapter.clearHolders()
    }

    fun getCurrentPictureView(): PictureHolder? = adapter.getHolder(pager.currentItem)

    override fun getCurrentPosition(): Int = pager.currentItem
}

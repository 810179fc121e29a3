/*
 * Shows emojis from the app config in a slide-up dialog, 24 to a ViewPager page, with a dot bar
 * that follows the current page. The dialog is built lazily on the first show(), so the emoji list
 * is complete by then. Tapping a filled cell passes the emoji to onSelectListener, gives a haptic
 * tap and dismisses the dialog. The pager adapter keeps destroyed page holders in a queue and
 * reuses them for later pages.
 */
package app.compose

import com.weltatix.jike.R

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.dialog.DialogManager
import app.limit.AppConfig
import app.shape.ShapeBackgrounds
import app.shape.SlideUpDialog
import app.util.VibrationHelper
import app.util.ViewBinder
import com.jakewharton.rxbinding3.view.clicks
import ui.binding.EmojiPageBinding
import ui.binding.PageNavigateBinding
import java.util.LinkedList
import java.util.Queue

class EmojiPicker(private val activity: Activity) {
    var onSelectListener: ((String) -> Unit)? = null
    /**
     * The list starts with one leading entry, so it is never empty and page 0 always holds at
     * least that.
     */
    private val emojis = mutableListOf<String>("")

    init {
        try {
            emojis.addAll(AppConfig.get().base.story.emojis)
        } catch (e: Exception) {
            // without configured emojis only the blank entry remains
        }
    }

    private val dialog by lazy {
        SlideUpDialog(activity).also { dialog ->
            val binding = ViewBinder.inflate(PageNavigateBinding::class.java, activity)
            ShapeBackgrounds.fillBuilderWithColor(R.color.app_text_back_black_1)
                .withCornerMask(3)
                .withShadowRadius(8f)
                .applyTo(binding.root)
            dialog.setContentView(binding.root)
            // Clears the background of the sheet container, so the shaped background on the root
            // is the one that shows.
            dialog.window?.findViewById<View>(R.id.design_bottom_sheet)?.setBackgroundColor(Color.TRANSPARENT)
            initPages(binding)
        }
    }


    private fun initPages(binding: PageNavigateBinding) {
        // For example, 50 entries give pages of 24, 24 and 2, and the dot bar is told there are 3
        // pages.
        val pages = emojis.chunked(24)

        binding.viewPager.run {
            addOnPageChangeListener(PageChangeListener(binding))
            adapter = EmojiPagerAdapter(pages) { emoji ->
                onSelectListener?.invoke(emoji)
                VibrationHelper.hapticTap(binding.root)
                DialogManager.dismissAndRemove(dialog)
            }
        }
        binding.dotBar.setPageSum(pages.size)
    }

    fun show() {
        dialog.show()
    }


    class PageChangeListener(private val binding: PageNavigateBinding) : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            binding.dotBar.selectDot(position)
        }
    }

    class EmojiPagerAdapter(private val emojiPageList: List<List<String>>, private var onSelectListener: (String) -> Unit) : PagerAdapter() {

        /**
         * Filled by destroyItem and drained by instantiateItem, so a page view is inflated only
         * when no old one is waiting.
         */
        private val recycledViews: Queue<EmojiPageHolder> = LinkedList()

        private fun createPageView(parent: ViewGroup): EmojiPageHolder {
            val binding = ViewBinder.inflate(EmojiPageBinding::class.java, parent.context, parent, false)
            return EmojiPageHolder(binding, onSelectListener)
        }

        /**
         * The key returned by instantiateItem is the holder, so it is matched through its root
         * view.
         */
        override fun isViewFromObject(view: View, any: Any): Boolean {
            return view == (any as EmojiPageHolder).binding.root
        }

        override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
            val holder = any as EmojiPageHolder
            container.removeView(holder.binding.root)
            recycledViews.offer(holder)
        }

        override fun getCount(): Int {
            return emojiPageList.size
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val holder = recycledViews.poll() ?: createPageView(container)
            container.addView(holder.binding.root)
            holder.bind(emojiPageList[position], position)
            return holder
        }
    }

    class EmojiPageHolder(val binding: EmojiPageBinding, private var onSelectListener: (String) -> Unit) {


        fun bind(emojiPage: List<String>, position: Int) {
            // Each TextView child of the page gets the emoji at its own index; on a short last
            // page the extra cells get null text, and their clicks do nothing.
            binding.root.children.mapNotNull { it as? TextView }.forEachIndexed { index, view ->
                val emoji = emojiPage.getOrNull(index)
                view.text = emoji
                view.clicks().subscribe { _ ->
                    emoji?.let {
                        onSelectListener.invoke(it)
                    }
                }
            }
            // The ivNullEmoji view shows only on the first page.
            binding.ivNullEmoji.visibility = if (position == 0) View.VISIBLE else View.GONE
        }
    }

    companion object
}

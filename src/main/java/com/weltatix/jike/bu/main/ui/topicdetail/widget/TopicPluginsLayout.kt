/*
 * Shows a horizontal strip of tab titles, one per ActivitySection, above a container that holds
 * one web page per section, with only the selected page visible and resumed. setSections copies
 * the list, rebuilds the tab adapter and reconciles the container so that child index equals
 * section index. It then selects the section matching the requested id. selectTab refreshes the
 * old and new tab items, hides the old page, shows the new one, reports an entrance view, and
 * fills or hides the developer header. Each page holder stores itself in its root view's tag, so
 * the layout finds it by child position.
 */
package com.weltatix.jike.bu.main.ui.topicdetail.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.view.animation.fadeIn
import app.view.animation.fadeOut
import avatar.AvatarLoader
import ui.binding.LoadingBinding
import ui.binding.UserHeaderBinding
import collections.replace
import com.ralrero.jike.proto.ContentType
import com.weltatix.jike.R
import com.weltatix.jike.bu.web.ui.RgWebView
import com.weltatix.jike.library.data.server.meta.topic.ActivitySection
import com.weltatix.jike.library.data.server.meta.user.User
import app.core.JikeRouter
import app.feed3.SpacingDecoration
import app.feed3.SwipeDirectionDetector
import route.Navigator
import com.jakewharton.rxbinding3.view.clicks
import app.shape.ShapeBackgrounds
import app.theme.dipFloatToPx
import app.theme.dipToPx
import app.theme.getColorCompat
import app.page.TrackBuilder
import app.util.ViewBinder
import view.setRoundCorner
import view.updateSize

class TopicPluginsLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Stays false until reportEntranceView is called with force = true. Until then, calls made
     * from selectTab track nothing.
     */
    private var entranceReported = false

    private val binding: UserHeaderBinding =
        ViewBinder.inflate(UserHeaderBinding::class.java, this.context, this, true)
    private lateinit var tabAdapter: TabAdapter
    /**
     * -1 means no selection. The same index is used for sections, for container children and by
     * TabAdapter to pick the highlighted tab.
     */
    private var selectedIndex = -1
    private val sections = mutableListOf<ActivitySection>()

    private var topicId: String = ""

    init {
        ShapeBackgrounds.fillBuilderWithColor(2131100418)
            .withShadowRadius(3f)
            .applyTo(binding.nameText)

        binding.recyclerView.let {
            it.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            // Without an item animator, the notifyItemChanged calls on a tab switch rebind in
            // place with no change animation.
            it.itemAnimator = null
            it.addItemDecoration(SpacingDecoration(right = it.context.dipToPx(10)))
        }
    }

    private fun selectTab(index: Int) {
        // Reselecting the current tab or passing an out-of-range index does nothing. With an empty
        // list, setSections passes 0, which is not below size 0, so nothing gets selected.
        if (selectedIndex == index || index < 0 || index >= sections.size) {
            return
        }
        val section = sections[index]
        val prevIndex = selectedIndex
        // selectedIndex is updated before notifying, so the rebind compares against the new value:
        // the old tab redraws unselected and the new one selected.
        selectedIndex = index
        if (prevIndex > -1) {
            tabAdapter.notifyItemChanged(prevIndex)
            // This lookup works because bindSections keeps container child i bound to sections[i].
            val tab = binding.container.getChildAt(prevIndex)?.tag as? PluginSectionHolder
            tab?.hide()
        }
        tabAdapter.notifyItemChanged(selectedIndex)
        binding.container.getChildAt(selectedIndex)?.let {
            (it.tag as? PluginSectionHolder)?.show()
        }
        reportEntranceView()
        // Only the first developer is shown. A section with no developers hides the whole header
        // group.
        val developer = section.developers.firstOrNull()
        if (developer == null) {
            binding.group.isVisible = false
        } else {
            binding.group.isVisible = true
            bindDeveloper(section, developer)
        }
    }

    fun reportEntranceView(force: Boolean = false) {
        // 首次需强制上报，之后每次调用都会上报
        if (!force && !entranceReported) {
            return
        }
        entranceReported = true
        // The flag is set before this check, so a forced call with no valid selection tracks
        // nothing, yet it still enables reporting on later tab selections.
        val section = this.sections.getOrNull(selectedIndex) ?: return
        TrackBuilder.fromView(this)
            .viewEvent("topic_plugin_entrance_view")
            .contentInfo {
                setContentId(section.id)
                setContentType(ContentType.PLUGIN)
                setUrl(section.url)
            }
            .track()
    }

    fun setSections(sections: List<ActivitySection>, sectionId: String?, topicId: String) {
        this.sections.replace(sections)
        this.topicId = topicId
        (binding.container.getChildAt(selectedIndex)?.tag as? PluginSectionHolder)?.hide()
        // The holder at the old index was hidden just above. With -1, selectTab has no previous
        // tab to hide, and the header stays hidden unless the new section has a developer.
        selectedIndex = -1
        binding.group.isVisible = false
        tabAdapter = TabAdapter(sections)
        binding.recyclerView.adapter = tabAdapter
        bindSections(sections)
        // A null or unmatched sectionId gives -1, which is coerced to 0, the first section.
        // Sections with a null id never match, even when sectionId is null.
        val sectionIndex = sections.indexOfFirst { it.id != null && it.id == sectionId }
        selectTab(sectionIndex.coerceAtLeast(0))
    }

    private fun bindDeveloper(section: ActivitySection, developer: User) {
        AvatarLoader.load(developer, binding.avatarImage)
        binding.descText.text = developer.screenName()
        binding.nameText.text = section.label
        binding.avatarImage
            .clicks()
            .mergeWith(binding.descText.clicks())
            .subscribe {
                JikeRouter.openUserPersonal(context, developer)
            }
        binding.nameText
            .clicks()
            .subscribe {
                Navigator.openUrl(context, section.labelUrl)
            }
    }

    /**
     * Reuses existing holders for the overlapping positions, creates holders for extra sections,
     * and destroys any leftover ones. With 3 children and 5 sections, indices 0–2 are rebound and
     * 2 holders are added. With 5 children and 2 sections, 0–1 are rebound, and children 2–4 have
     * their web views destroyed before 3 views are removed from index 2.
     */
    private fun bindSections(sections: List<ActivitySection>) {
        var sectionIndex = 0
        while (sectionIndex < binding.container.childCount && sectionIndex < sections.size) {
            (binding.container.getChildAt(sectionIndex)?.tag as? PluginSectionHolder)?.bind(sections[sectionIndex])
            sectionIndex++
        }
        while (sectionIndex < sections.size) {
            val tab = PluginSectionHolder(binding.container)
            tab.bind(sections[sectionIndex])
            binding.container.addView(tab.root)
            sectionIndex++
        }
        if (sectionIndex < binding.container.childCount) {
            for (i in sectionIndex until binding.container.childCount) {
                (binding.container.getChildAt(i)?.tag as? PluginSectionHolder)?.destroy()
            }
            binding.container.removeViews(sectionIndex, binding.container.childCount - sectionIndex)
        }
    }

    /**
     * Wraps an inflated loading layout whose root also receives a web view. The holder starts
     * hidden, and the layout shows it only when its section is selected.
     */
    private class PluginSectionHolder(parent: ViewGroup) {
        private val context = parent.context
        private val binding = ViewBinder.inflate(LoadingBinding::class.java, parent.context, parent, false)
        val root = binding.root
        private val loadingView = binding.loadingView
        private val webView: RgWebView = createWebView(context)

        private var section: ActivitySection? = null

        init {
            root.addView(webView)
            webView.setOnLoadListener(object : RgWebView.PageListener {
                override fun onProgressChanged2(progress: Int) = Unit

                // A finished load fades the page in and the loading indicator out. onPageStarted
                // below does the reverse.
                override fun onPageFinished(url: String) {
                    webView.fadeIn()
                    loadingView.fadeOut()
                }

                override fun onPageStarted(url: String) {
                    webView.fadeOut()
                    loadingView.fadeIn()
                }
            })
            // The tag lets TopicPluginsLayout recover this holder from a container child.
            root.tag = this
            root.isVisible = false
        }

        private fun createWebView(context: Context): RgWebView {
            return object : RgWebView(context) {

                private val gestureHelper = SwipeDirectionDetector()

                override fun shouldHideUntilLoaded() = true

                override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
                    // During a horizontal drag, the parent is asked not to intercept, so sideways
                    // swipes stay inside the page instead of going to scrolling ancestors.
                    val shouldDisallowIntercept = gestureHelper.isHorizontalDrag(event)
                    parent?.requestDisallowInterceptTouchEvent(shouldDisallowIntercept)
                    return super.onInterceptTouchEvent(event)
                }

                @SuppressLint("ClickableViewAccessibility")
                override fun onTouchEvent(event: MotionEvent): Boolean {
                    // 横向拖动时禁止父布局拦截事件
                    val disallowIntercept = gestureHelper.isHorizontalDrag(event)
                    parent?.requestDisallowInterceptTouchEvent(disallowIntercept)
                    // 上报插件内容点击
                    if (event.action == MotionEvent.ACTION_UP) {
                        // Before the first bind, section is null and no click is tracked. A null
                        // section id is sent as an empty string.
                        section?.let {
                            TrackBuilder.fromView(this)
                                .clickEvent("topic_plugin_entrance_click")
                                .contentInfo {
                                    setContentId(it.id.orEmpty())
                                    setContentType(ContentType.PLUGIN)
                                    setUrl(it.url)
                                }
                                .track()
                        }
                    }
                    return super.onTouchEvent(event)
                }
            }.apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                setRoundCorner(context.dipToPx(8).toFloat())
                setBackgroundColor(context.getColorCompat(R.color.base_white_bg_header))
                clipToOutline = false
            }
        }

        fun show() {
            root.isVisible = true
            // isVisible = false makes the root GONE, so a layout pass is requested when it
            // reappears. Resuming the web view pairs with the onPause in hide.
            root.requestLayout()
            webView.onResume()
        }

        fun hide() {
            root.isVisible = false
            webView.onPause()
        }

        fun destroy() {
            // The web view is detached from the root before being destroyed. bindSections calls
            // this before removing the root from the container.
            root.removeView(webView)
            webView.destroy()
        }

        fun bind(section: ActivitySection) {
            this.section = section
            // The width fills the parent and the height comes from the section. Every bind reloads
            // the URL, including when an existing holder is reused.
            root.updateSize(ViewGroup.LayoutParams.MATCH_PARENT, section.getHeight())
            webView.loadUrl(section.url)
        }
    }

    /**
     * The item view is an AppCompatTextView built in code, styled once here.
     */
    private class TabViewHolder(context: Context) : RecyclerView.ViewHolder(AppCompatTextView(context)) {

        private val titleView = itemView as TextView

        init {
            titleView.textSize = 14f
            titleView.setTextColor(context.getColorCompat(R.color.activity_tag_text_blue))
            val paddingH = context.dipToPx(15f)
            val paddingV = context.dipToPx(5f)
            titleView.setPadding(paddingH, paddingV, paddingH, paddingV)
        }

        fun bindTitle(title: String, selected: Boolean) {
            titleView.text = title
            // A selected tab gets a highlighted shaped background at full opacity. Others lose the
            // background and drop to half opacity.
            if (selected) {
                ShapeBackgrounds.fillBuilderWithColor(R.color.activity_tag_bg_highlight)
                    .withShadowRadiusAttr(Int.MAX_VALUE)
                    .applyTo(titleView)
                titleView.alpha = 1f
            } else {
                titleView.background = null
                titleView.alpha = .5f
            }
        }
    }

    /**
     * An inner class, so it can read selectedIndex and call selectTab. It holds the list passed to
     * setSections, not the layout's own copy.
     */
    private inner class TabAdapter(private val sections: List<ActivitySection>) : RecyclerView.Adapter<TabViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TabViewHolder {
            return TabViewHolder(parent.context)
        }

        override fun getItemCount(): Int {
            return sections.size
        }

        override fun onBindViewHolder(holder: TabViewHolder, i: Int) {
            val title = sections[i].title
            holder.bindTitle(title, i == selectedIndex)
            holder.itemView
                .clicks()
                .subscribe {
                    // The position i is captured when the item is bound, so a click selects
                    // whatever section was at that position at bind time.
                    selectTab(i)
                }
        }
    }
}

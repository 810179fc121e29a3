package app.home

import com.weltatix.jike.R

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import app.api.ConfigApi
import app.common.BusManager
import app.image2.ImageLoader
import app.link.startUrlInBrowser
import app.rxlifecycle.bindObservableToContext
import highlight.UrlBuilder
import app.shape.ShapeBackgrounds
import app.theme.dipFloatToPx
import app.theme.dipToPx
import app.theme.getColor
import app.unread.UnreadStatsManager
import app.util.StringResUtils
import app.util.ViewUtils
import com.weltatix.jike.library.data.server.meta.configs.Configs
import com.weltatix.jike.library.data.server.meta.unreadstats.TopicsPostUnreadStats
import com.weltatix.jike.view.widget.popuptip.PopupTip
import app.core.JikeRouter
import search.SearchPlaceholderHolder
import transform.DefaultCircleBorderTransformation
import ui.binding.FragmentDiscoveryBinding
import ui.progress.CircularProgressDrawable
import view.takeIfVisible
import org.greenrobot.eventbus.Subscribe

//@formatter:off
class HomeSearchBar(binding: FragmentDiscoveryBinding, activity: Activity,
                    private val tabIndex: Int) {
    private var popupTip: PopupTip? = null
    private val searchLayout = binding.laySearch
    private val searchHint = binding.tvSearchHint
    private val iconContainer: ViewGroup = binding.layIcons

    init {
        // This registration is paired with unregister(), which the owner has to call.
        BusManager.register(this)
        setUp(activity)
    }

    private fun setUp(activity: Activity) {
        // The topic entry goes in first. The configured icon is later inserted at index 0, ahead
        // of it.
        iconContainer.addView(createEntryView(activity))
        ConfigApi.getConfigs("discoveryExtraEntry").subscribe({ onConfigsLoaded(activity, it) }, {})

        searchLayout.apply {
            ShapeBackgrounds
                .fillBuilderWithColor(R.color.background_color)
                .withShadowRadius(16F)
                .applyTo(this)
            setOnClickListener { onSearchClicked(activity, it) }
        }
    }

    private fun createEntryView(context: Context): View {
        val entryView = ViewUtils.inflateView(context, R.layout.view_topic_entry)

        val entryIcon = entryView.findViewById<ImageView>(R.id.ivEntry)
        entryIcon.setImageResource(R.drawable.ic_topic_entry_white)
        entryIcon.imageTintList = ColorStateList.valueOf(getColor(context, R.color.foreground_reverse))
        entryView.setOnClickListener { onEntryClicked(context, it) }

        // bind stats
        val statsManager = UnreadStatsManager.topicsPostStats
        // The first binding passes true, so it never starts the ring animation. Later updates pass
        // false.
        bindStatsBadge(entryView, statsManager.current(), true)
        statsManager.observe(false).bindObservableToContext(context).subscribe { onStatsUpdated(entryView, it) }

        return entryView
    }

    private fun createIconView(context: Context, icon: Any?, clickListener: () -> Unit): View {
        val iconView = AppCompatImageView(context).apply {
            ImageLoader.forView(this).load(icon).into(this)
            imageTintList = ColorStateList.valueOf(getColor(context, R.color.foreground_reverse))
            setOnClickListener { clickListener.invoke() }
            layoutParams = ViewGroup.MarginLayoutParams(
                context.dipToPx(24), context.dipToPx(24)
            ).apply {
                marginStart = context.dipFloatToPx(7.5F).toInt()
                marginEnd = context.dipFloatToPx(7.5F).toInt()
            }
        }
        return iconView
    }

    fun unregister() {
        BusManager.unregisterFromActivity(this)
    }

    fun release() {
    }

    private fun onConfigsLoaded(activity: Activity, configs: Configs) {
        val entry = configs.discoveryExtraEntry
        // If no extra entry is configured, only the topic entry is shown.
        if (entry == null) return
        iconContainer.addView(
            createIconView(activity, entry.icon) { activity.startUrlInBrowser(entry.url) },
            0)
    }

    private fun onEntryClicked(context: Context, view: View) {
        JikeRouter.openMyTopics(context)
        // Opening the topics page clears the unread stats, which resets the badge.
        UnreadStatsManager.topicsPostStats.clear()
        popupTip?.dismiss()
    }

    private fun onSearchClicked(activity: Activity, view: View) {
        val hintText = searchHint.text.toString()
        val option = UrlBuilder.createBuilder()
            .hint(hintText)
            .fromHome()
            .useHintAsKeyword(StringResUtils.getStringById(R.string.text_search_hint) != hintText)
            .build()
        JikeRouter.openSearch(activity, option)
        // A 0,0 transition turns off the activity switch animation.
        activity.overridePendingTransition(0, 0)
    }

    private fun onStatsUpdated(entryView: View, statsEvent: TopicsPostUnreadStats) {
        bindStatsBadge(entryView, statsEvent, false)
    }

    private fun bindStatsBadge(entryView: View, stats: TopicsPostUnreadStats, forceAnimation: Boolean) {
        val ivIcon = entryView.findViewById<ImageView>(R.id.ivEntry)
        val ivTopicPicture = entryView.findViewById<ImageView>(R.id.ivTopicPicture)
            .takeIfVisible {
                stats.topicPicture != null
            }
        val hasUnreadTopic = stats.topicPicture != null
        ivIcon.visibility = if (hasUnreadTopic) View.GONE else View.VISIBLE

        ivTopicPicture?.apply {
            ImageLoader.forView(entryView)
                .load(stats.topicPicture!!.preferThumbnailUrl()).placeholder(2131230898)
                .transform(DefaultCircleBorderTransformation(entryView.context))
                .into(this)
        }

        entryView.background = let {
            var d: CircularProgressDrawable? = null
            // An existing ring is reused so a running animation is not restarted. Without an
            // unread topic the background becomes null.
            if (hasUnreadTopic) {
                d = entryView.background as? CircularProgressDrawable
                if (d == null) {
                    d = CircularProgressDrawable()
                    d.setColor(getColor(entryView.context, R.color.brand))
                    d.setStrokeWidth(entryView.context.dipToPx(4))
                    // The ring covers 330 of 360 degrees, leaving a 30 degree gap.
                    d.setSweepAngle(330F)
                }
                // The ring animates only on updates where the stats changed, never on the first
                // binding.
                if (!forceAnimation && stats.changed) {
                    d.startAnimation()
                }
            }
            d
        }
    }

    @Subscribe
    fun onEvent(event: SearchPlaceholderHolder) {
        // Only tab 0 shows the pushed placeholder. Other tabs use the default hint, and a null
        // text becomes "".
        searchHint.text = (if (tabIndex == 0) event.searchPlaceholder.homeTab
        else StringResUtils.getStringById(R.string.text_search_hint)) ?: ""
    }
}

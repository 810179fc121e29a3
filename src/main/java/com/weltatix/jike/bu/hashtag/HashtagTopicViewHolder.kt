/*
 * Binds a recommended topic card: its picture, title and intro, in a rounded, outlined item that
 * opens the topic detail on click.
 */
package com.weltatix.jike.bu.hashtag

import android.view.View
import com.weltatix.jike.R
import com.weltatix.jike.library.data.server.meta.topic.Topic
import app.delegate.createLazy
import databinding.LayoutRecommendTopicItemBinding
import app.theme.dipToPx
import app.ui.holder2.ItemExposureHolder
import app.collections.FeedHost
import app.core.JikeRouter
import app.rxlifecycle.flatMapNullable
import app.shape.ShapeBackgrounds
import topic.image.TopicImageLoader
import app.page.trackRecommendItemClick
import app.page.trackRecommendItemView
import app.util.ViewBinder
import com.jakewharton.rxbinding3.view.clicks

class HashtagTopicViewHolder : ItemExposureHolder<Topic> {

    /**
     * The binding is created on first use against the holder's itemView, so the three view getters
     * below all read the same binding.
     */
    private val binding by createLazy {
        ViewBinder.bind(LayoutRecommendTopicItemBinding::class.java, itemView)
    }
    private val picView get() = binding.ivPic
    private val titleView get() = binding.tvTitle
    private val contentView get() = binding.tvContent

    constructor(view: View, host: FeedHost<*>) : super(view, host)

    override fun onCreated() {
        super.onCreated()

        // Styling and click wiring run once per holder in onCreated, not on every bind.
        ShapeBackgrounds.strokeBuilderWithColor(R.color.divider_color)
            .withCornerRadius(10f)
            .withStrokeWidth(.5f)
            .applyTo(itemView)
        // Each click is mapped to the currently bound item, so a recycled holder reports and opens
        // whatever topic it shows now.
        itemView.clicks()
            .flatMapNullable {
                item
            }
            .subscribe {
                it.trackRecommendItemClick()
                JikeRouter.openTopicDetail(itemView.context, item)
            }
    }

    /**
     * oldItem is ignored; every bind reloads the picture and sends a view tracking event, even
     * when the same topic is bound again.
     */
    override fun bindItem(oldItem: Topic?, newItem: Topic, position: Int) {
        TopicImageLoader(newItem).load(picView)
        titleView.text = newItem.content
        contentView.text = newItem.intro()
        newItem.trackRecommendItemView()
    }

    /**
     * Every position gets the same margin of 10 dp, converted to pixels for the holder's context.
     */
    override fun marginFor(dataIndex: Int): Int {
        return itemContext.dipToPx(10)
    }
}

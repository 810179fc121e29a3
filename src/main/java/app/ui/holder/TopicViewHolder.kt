/*
 * Shows a topic as a card with a cropped backdrop, a rounded cover drawn from the same image, the
 * topic content and a subscriber line. The bordered background is set once at construction. Clicks
 * are wired once in onCreated against whichever item is bound at tap time. Each bind reloads both
 * images and logs a recommendation view.
 */
package app.ui.holder

import android.view.View
import app.collections.FeedHost
import app.core.JikeRouter
import app.feed.menu.TypedViewHolder
import app.image2.ImageLoader
import app.page.trackRecommendItemClick
import app.page.trackRecommendItemView
import app.rxlifecycle.flatMapNullable
import app.shape.ShapeBackgrounds
import com.weltatix.jike.R
import app.theme.dipToPx
import app.util.ViewBinder
import com.weltatix.jike.bu.main.ui.topicdetail.CropTransformation
import com.weltatix.jike.bu.main.ui.topicdetail.getSubscribersText
import com.weltatix.jike.library.data.server.meta.topic.Topic
import com.jakewharton.rxbinding3.view.clicks
import transform.RoundedCornersTransformation
import ui.binding.GradualRelativeBinding

class TopicViewHolder(itemView: View, host: FeedHost<*>) : TypedViewHolder<Topic>(itemView, host) {
    private val binding by lazy { ViewBinder.bind(GradualRelativeBinding::class.java, itemView) }

    init {
        // This runs in init, before onCreated, so the border exists even before the first bind.
        ShapeBackgrounds.strokeBuilderWithColor(R.color.line)
                .withStrokeWidth(0.5f)
                .withCornerRadius(10f)
                .applyTo(itemView)
    }

    override fun onCreated() {
        super.onCreated()
        itemView.clicks()
                .flatMapNullable { item }
                .subscribe { openTopic(itemView, it) }
    }

    override fun bindItem(data: Topic?, newItem: Topic, position: Int) {
        super.bindItem(data, newItem, position)
        binding.apply {
            // The same URL is loaded twice: the backdrop gets CropTransformation(30) plus 10 dp
            // corners, and the front image gets only 8 dp corners.
            ImageLoader.forView(dimImageView).load(newItem.preferMiddleUrl())
                    .transforms(
                            CropTransformation(30),
                            RoundedCornersTransformation(root.context, root.context.dipToPx(10).toFloat())
                    )
                    .into(dimImageView)

            ImageLoader.forView(imageView).load(newItem.preferMiddleUrl())
                    .transform(RoundedCornersTransformation(root.context, root.context.dipToPx(8).toFloat()))
                    .into(imageView)
            secondText.text = newItem.content
            firstText.text = newItem.getSubscribersText("人加入")
        }

        // Logged on every bind, so rebinding the same topic counts another view.
        newItem.trackRecommendItemView()
    }

    companion object {

        /**
         * Uses no instance state, which is why it can live in the companion; the click is tracked
         * before navigation starts.
         */
        private fun openTopic(v: View, topic: Topic) {
            topic.trackRecommendItemClick()
            JikeRouter.openTopicDetail(v.context, topic)
        }
    }
}

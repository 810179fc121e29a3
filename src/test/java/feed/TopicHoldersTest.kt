/*
 * Builds a list of two Topics, each bound into BaseTopicViewHolder from list_item_topic by an
 * inline adapter. The list is laid out at a fixed size on an activity, and the test reads the
 * second row's text and taps it. Robolectric records the intent the tap starts instead of
 * launching it, so the test can check the target TopicActivity and the "id" extra.
 */
package feed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.weltatix.jike.R
import com.weltatix.jike.bu.main.ui.topicdetail.TopicActivity
import com.weltatix.jike.business.core.viewholder.topic.BaseTopicViewHolder
import com.weltatix.jike.library.data.server.meta.topic.Topic
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The older topic rows (business.core.viewholder.topic): a row shows its topic's text, and a tap opens the topic's page. */
@RunWith(RobolectricTestRunner::class)
class TopicHoldersTest {

    @Test
    fun topicRowShowsItsTextAndOpensTheTopic() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Each Topic gets its id from the constructor and its text from content.
        val topics = listOf(Topic("t1").apply { content = "夜跑团" }, Topic("t2").apply { content = "摄影" })
        val list = RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
            // Single view type: each row is inflated into the parent without attaching, with null
            // as the holder's second argument.
            adapter = object : RecyclerView.Adapter<BaseTopicViewHolder>() {
                override fun getItemCount() = topics.size
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                    BaseTopicViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_topic, parent, false), null)
                override fun onBindViewHolder(holder: BaseTopicViewHolder, position: Int) = holder.bind(topics[position], position)
            }
        }
        // The list gets a fixed 1080 by 1600 size in a FrameLayout and is then measured and laid
        // out by hand; without layout, no holders exist and findViewHolderForAdapterPosition
        // returns null.
        activity.setContentView(FrameLayout(activity).apply { addView(list, 1080, 1600) })
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1600)
        // Position 1 is the second topic, "t2".
        val second = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("摄影", second.findViewById<TextView>(R.id.tv_topic_content).text.toString())
        second.performClick()
        // The intent the tap tried to start, taken from Robolectric's record.
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(TopicActivity::class.java.name, opened.component?.className)
        assertEquals("t2", opened.getStringExtra("id"))
    }
}

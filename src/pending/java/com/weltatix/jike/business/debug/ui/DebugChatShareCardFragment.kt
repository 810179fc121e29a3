/*
 * Debug screen that stacks one titled image per entry of a static list of card specs, each image
 * being a chat share card built from a fetched topic or message and loaded with Glide.
 * Message-based specs fetch by target id and type, reuse fetched messages through a static cache
 * keyed by both, and then strip content, topic or pictures according to the spec's title before
 * the card is built. The spec list and the cache live in the companion object, so they outlive any
 * single fragment instance.
 */
package com.weltatix.jike.business.debug.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import butterknife.BindView
import com.weltatix.jike.R
import com.weltatix.jike.business.sso.share.card.chat.ChatShareCardHelper
import com.weltatix.jike.core.da.view.DaImageView
import com.weltatix.jike.core.da.view.DaTextView
import com.weltatix.jike.core.json.JsonUtils
import com.weltatix.jike.library.data.server.meta.type.message.Message
import com.weltatix.jike.glide.request.GlideRequests
import com.weltatix.jike.model.api.MessageApi
import com.weltatix.jike.model.api.RxTopic
import com.weltatix.jike.ui.fragment.BaseFragment
import com.weltatix.jike.util.ViewUtils
import io.reactivex.ad
import io.reactivex.v
import org.jetbrains.anko.dip
import org.joor.Reflect

class DebugChatShareCardFragment : BaseFragment() {

    override fun getLayoutRes(): Int {
        return R.layout.fragment_debug_chat_share_card
    }

    override fun getTitle(): String? {
        return "聊天分享卡片调试"
    }

    @BindView(R.id.lay_root)
    internal lateinit var layRoot: View
    @BindView(R.id.lay_content)
    internal lateinit var layContent: LinearLayout

    override fun initView(view: View, bundle: Bundle?) {
        ViewUtils.setupRootView(layRoot)
        // Cards appear in the order the specs were added in the companion's init block.
        cardSpecs.forEach { addCardView(layContent, it) }
    }

    /**
     * Adds a text view showing the spec title, then an image view 250dp wide with wrapped height,
     * each with a 10dp top margin, and starts loading the spec's card into the image.
     */
    private fun addCardView(root: LinearLayout, cardSpec: CardSpec) {
        // title
        root.addView(DaTextView(activity()).apply {
            layoutParams = LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                topMargin = dip(10)
            }
            text = cardSpec.title
        })
        // card
        val cardView = DaImageView(activity()).apply {
            layoutParams = LinearLayout.LayoutParams(dip(250), WRAP_CONTENT).apply {
                topMargin = dip(10)
            }
        }
        root.addView(cardView)
        // The chain starts from a placeholder value, calls the spec's cardPathFunc with the
        // activity, and hands the resulting value to Glide to load into the image view that was
        // already added above.
        ad.b(Any())
                .a { cardSpec.cardPathFunc(activity()) }
                .b { GlideRequests.with(activity()).load(it).into(cardView) }
                .b()
    }

    /**
     * Pairs a display title with a function that, given a context, produces the card value that
     * addCardView loads; the topic spec supplies this function directly.
     */
    private open class CardSpec(
            val title: String,
            val cardPathFunc: (Context) -> ad<String>
    )

    /**
     * The title doubles as the key that picks which parts of the fetched message are stripped, so
     * renaming a title changes what its card shows.
     */
    private class MessageCardSpec(title: String,
                                  targetId: String,
                                  targetType: String
    ) : CardSpec(title, { context ->
        getMsgObs(targetId, targetType)
                .b { message ->
                    // strip the parts that the card variant named by the title should not show
                    var clearContent = false
                    var clearTopic = false
                    var clearPictures = false
                    // Titles not listed here, such as post_pic_text_topic or repost, keep the
                    // message whole; for example post_pic clears content and topic but keeps
                    // pictures.
                    when (title) {
                        "post_text" -> {
                            clearTopic = true
                            clearPictures = true
                        }
                        "post_text_topic" -> {
                            clearPictures = true
                        }
                        "post_pic_text" -> {
                            clearTopic = true
                        }
                        "post_pic_topic" -> {
                            clearContent = true
                        }
                        "post_pic" -> {
                            clearContent = true
                            clearTopic = true
                        }
                        "post_video_text" -> {
                            clearTopic = true
                        }
                        "post_audio_text" -> {
                            clearTopic = true
                        }
                        "post_audio_topic" -> {
                            clearContent = true
                        }
                        "post_audio" -> {
                            clearContent = true
                            clearTopic = true
                        }
                        "message_video" -> {
                            clearContent = true
                        }
                        "message_pic" -> {
                            clearContent = true
                        }
                    }
                    if (clearContent) {
                        message.content = ""
                    }
                    if (clearTopic) {
                        // The topic is nulled through reflection on a field named topic; any
                        // exception is swallowed, so if the field cannot be set the card keeps its
                        // topic.
                        try {
                            Reflect.on(message).set("topic", null)
                        } catch (ignored: Exception) {
                        }
                    }
                    if (clearPictures) {
                        message.pictures.clear()
                    }
                }
                .k()
                .a { ChatShareCardHelper.cardSingle(context, it)!! }
    })

    /**
     * Cache entry: msg stays null until the first fetched message is recorded, while obs holds the
     * stream returned by MessageApi for requests that arrive before then.
     */
    private class MessageEntry(
            var msg: Message?,
            val obs: v<Message>
    )

    companion object {

        private val cardSpecs = ArrayList<CardSpec>()
        // Keyed by target id followed by target type, so all specs sharing both values use one
        // entry.
        private val messageCache = mutableMapOf<String, MessageEntry>()

        // Returns a stream of the message for this id and type, preferring the cached message,
        // then the stored stream, and only fetching anew on a cache miss.
        private fun getMsgObs(targetId: String, targetType: String): v<Message> {
            // The two strings are joined with no separator, e.g. id 5c47 and type REPOST give the
            // key 5c47REPOST.
            val key = "$targetId$targetType"

            messageCache[key]?.let { ms ->
                val msg = ms.msg
                // A cached message is emitted as a JSON copy, so the stripping in MessageCardSpec
                // works on a separate object rather than the cached instance.
                var obs = if (msg == null) null else v.b<Message>(JsonUtils.copy(msg, Message::class.java))
                obs = obs ?: ms.obs
                if (obs != null) return obs
            }

            // The entry is stored as soon as the request stream is created, before any message
            // arrives; only the returned stream carries the step that records the message into the
            // entry.
            return MessageApi.getMessage(targetId, targetType)
                    .let { messageCache[key] = MessageEntry(null, it); it }
                    .b { messageCache[key]!!.msg = it }
        }

        // Runs once when the companion is first used; since several specs share the same id and
        // type, the cache lets them reuse one fetched message.
        init {
            cardSpecs += CardSpec("topic") { context ->
                RxTopic.getTopic("5aa0c90f8e88bd00164daa3b").k().a { ChatShareCardHelper.cardSingle(context, it) }
            }
            cardSpecs += MessageCardSpec("post_pic_text_topic", "5c3592c96d54b700111a3ce9", "ORIGINAL_POST")
            cardSpecs += MessageCardSpec("post_pic_text", "5c3592c96d54b700111a3ce9", "ORIGINAL_POST")
            cardSpecs += MessageCardSpec("post_pic_topic", "5c3592c96d54b700111a3ce9", "ORIGINAL_POST")
            cardSpecs += MessageCardSpec("post_pic", "5c3592c96d54b700111a3ce9", "ORIGINAL_POST")
            cardSpecs += MessageCardSpec("post_text_topic", "5c3592c96d54b700111a3ce9", "ORIGINAL_POST")
            cardSpecs += MessageCardSpec("post_text", "5c3592c96d54b700111a3ce9", "ORIGINAL_POST")
            cardSpecs += MessageCardSpec("post_video_text_topic", "5c47d5aaa0f7b50011230638", "ORIGINAL_POST")
            cardSpecs += MessageCardSpec("post_video_text", "5c47d5aaa0f7b50011230638", "ORIGINAL_POST")
            cardSpecs += MessageCardSpec("post_audio_text_topic", "5c4766d089a523001022739d", "ORIGINAL_POST")
            cardSpecs += MessageCardSpec("post_audio_text", "5c4766d089a523001022739d", "ORIGINAL_POST")
            cardSpecs += MessageCardSpec("post_audio_topic", "5c4766d089a523001022739d", "ORIGINAL_POST")
            cardSpecs += MessageCardSpec("post_audio", "5c4766d089a523001022739d", "ORIGINAL_POST")
            cardSpecs += MessageCardSpec("post_link_video", "5c4937784affc10010ab4a72", "ORIGINAL_POST")
            cardSpecs += MessageCardSpec("post_link", "5c4938c917531300113c8a1c", "ORIGINAL_POST")
            cardSpecs += MessageCardSpec("message_video_text", "5c46f06bc8965b008d512bb7", "OFFICIAL_MESSAGE")
            cardSpecs += MessageCardSpec("message_video", "5c46f06bc8965b008d512bb7", "OFFICIAL_MESSAGE")
            cardSpecs += MessageCardSpec("message_pic_text", "5c4721f8bad4a0008df77466", "OFFICIAL_MESSAGE")
            cardSpecs += MessageCardSpec("message_pic", "5c4721f8bad4a0008df77466", "OFFICIAL_MESSAGE")
            cardSpecs += MessageCardSpec("message_text", "5c238359063abc0093465c09", "OFFICIAL_MESSAGE")
            cardSpecs += MessageCardSpec("message_link", "5a410d95c16e7d00117c404d", "OFFICIAL_MESSAGE")
            cardSpecs += MessageCardSpec("repost", "5c47ca53160ed70011301ae3", "REPOST")
            cardSpecs += MessageCardSpec("repost_refer_video", "5c486239160ed7001130212c", "REPOST")
            cardSpecs += MessageCardSpec("repost_refer_gif", "5c492fa95f61ac001077c8de", "REPOST")
            cardSpecs += MessageCardSpec("repost_refer_question", "5c48676b160ed70011302167", "REPOST")
            cardSpecs += MessageCardSpec("repost_refer_answer", "5c492f5ab9e2920011163ec6", "REPOST")
            cardSpecs += MessageCardSpec("repost_refer_deleted", "5c540dd25f61ac0010782324", "REPOST")
            cardSpecs += MessageCardSpec("question", "5c47d5710808850011fc40a4", "QUESTION")
            cardSpecs += MessageCardSpec("answer", "5c47db7d0808850011fc40b1", "ANSWER")
        }
    }
}

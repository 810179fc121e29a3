/*
 * Weibo option holding a topic, its share URL and whether the sharer maintains it.
 */
package share4

import app.share5.WeiboOption
import com.weltatix.jike.library.data.server.meta.topic.Topic

internal data class WeiboTopicOption(val topic: Topic, val isMyCreated: Boolean, val url: String) : WeiboOption()

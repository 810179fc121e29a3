/*
 * Fills the generic topic list screen's extras with the new-topics title, a load-more path under
 * ApiHost.pathPrefix(), and a flag that marks the list as new topics.
 */
package com.weltatix.jike.ui.activity;

import android.content.Intent;

import com.weltatix.jike.R;
import com.weltatix.jike.lib.api.ApiHost;

public class NewTopicListActivity extends TopicListActivity {

	@Override
	protected void putListExtras(Intent intent) {
		intent.putExtra("topicListTitle", getString(R.string.home_section_new_topics));
		intent.putExtra("topicListLoadMorePath", String.format("/%s/users/topics/list?ref=NEW_TOPIC_MORE", ApiHost.pathPrefix()));
		intent.putExtra("topicListIsNewTopic", true);
	}
}

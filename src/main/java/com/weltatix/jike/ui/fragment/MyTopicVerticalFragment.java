package com.weltatix.jike.ui.fragment;

import android.os.Bundle;

/**
 * Written for this project from its caller (ui/activity/MyTopicActivity): the topics the signed-in
 * user joined, a list from top to bottom.
 */
public class MyTopicVerticalFragment extends TopicListFragment {

    public MyTopicVerticalFragment() {
        Bundle arguments = new Bundle();
        arguments.putString("topicListLoadMorePath", "/topics/listSubscribed");
        setArguments(arguments);
    }
}

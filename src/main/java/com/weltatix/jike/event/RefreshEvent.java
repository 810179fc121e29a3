package com.weltatix.jike.event;

/**
 * Written for this project from its subscribers (ui/activity and business/main TopicListActivity): asks the lists on
 * screen to reload.
 */
public class RefreshEvent {
}

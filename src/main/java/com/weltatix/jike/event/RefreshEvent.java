package com.weltatix.jike.event;

/**
 * Written for this project from its subscriber (ui/activity TopicListActivity): asks the lists on
 * screen to reload.
 */
public class RefreshEvent {
}

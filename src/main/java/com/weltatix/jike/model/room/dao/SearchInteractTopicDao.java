package com.weltatix.jike.model.room.dao;

/**
 * The searchInteractTopic table of JAppDatabase; the topics the user interacted with from search.
 */
public interface SearchInteractTopicDao {

    void deleteAll();
}

package com.weltatix.jike.model.room.dao;

import highlight.SearchHistory;

import java.util.List;

/**
 * The searchHistory table of JAppDatabase: one row per search, newest first per type and scene.
 */
public interface SearchHistoryDao {

    /** A row with the same id is replaced. */
    void insert(SearchHistory history);

    List<SearchHistory> getByType(String type, boolean isMyScene);

    void deleteAll();
}

package com.weltatix.jike.model.room.repo;

import com.weltatix.jike.model.room.dao.SearchHistoryDao;

/**
 * The search history store that JAppDatabase hands out, over its DAO.
 */
public class SearchHistoryRepo {

    private final SearchHistoryDao dao;

    private SearchHistoryRepo(SearchHistoryDao dao) {
        this.dao = dao;
    }

    public static SearchHistoryRepo create(SearchHistoryDao dao) {
        return new SearchHistoryRepo(dao);
    }
}

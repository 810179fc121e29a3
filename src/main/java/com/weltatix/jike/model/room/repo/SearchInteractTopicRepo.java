package com.weltatix.jike.model.room.repo;

import com.weltatix.jike.model.room.dao.SearchInteractTopicDao;

/**
 * The search interact topic store that JAppDatabase hands out, over its DAO.
 */
public class SearchInteractTopicRepo {

    private final SearchInteractTopicDao dao;

    private SearchInteractTopicRepo(SearchInteractTopicDao dao) {
        this.dao = dao;
    }

    public static SearchInteractTopicRepo create(SearchInteractTopicDao dao) {
        return new SearchInteractTopicRepo(dao);
    }
}

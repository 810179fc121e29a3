package com.weltatix.jike.model.room.repo;

import com.weltatix.jike.model.room.dao.CacheDao;

/**
 * The cache store that JCacheDatabase hands out, over its DAO.
 */
public class CacheRepo {

    private final CacheDao dao;

    private CacheRepo(CacheDao dao) {
        this.dao = dao;
    }

    public static CacheRepo create(CacheDao dao) {
        return new CacheRepo(dao);
    }
}

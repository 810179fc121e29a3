package com.weltatix.jike.model.room.dao;

/**
 * The cache table of JCacheDatabase; cached contents by key.
 */
public interface CacheDao {

    void deleteAll();
}

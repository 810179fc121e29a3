package com.weltatix.jike.model.room.repo;

import com.weltatix.jike.model.room.dao.PushMsgDao;

/**
 * The push message store that JAppDatabase hands out, over its DAO.
 */
public class PushMsgRepo {

    private final PushMsgDao dao;

    private PushMsgRepo(PushMsgDao dao) {
        this.dao = dao;
    }

    public static PushMsgRepo create(PushMsgDao dao) {
        return new PushMsgRepo(dao);
    }
}

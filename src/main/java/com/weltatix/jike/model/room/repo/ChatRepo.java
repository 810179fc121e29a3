package com.weltatix.jike.model.room.repo;

import com.weltatix.jike.model.room.dao.ChatDao;

/**
 * The chat store that JAppDatabase hands out, over its DAO.
 */
public class ChatRepo {

    private final ChatDao dao;

    private ChatRepo(ChatDao dao) {
        this.dao = dao;
    }

    public static ChatRepo create(ChatDao dao) {
        return new ChatRepo(dao);
    }
}

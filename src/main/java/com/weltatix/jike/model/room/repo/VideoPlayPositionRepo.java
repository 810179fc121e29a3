package com.weltatix.jike.model.room.repo;

import com.weltatix.jike.model.room.dao.VideoPlayPositionDao;

/**
 * The video position store that JAppDatabase hands out, over its DAO.
 */
public class VideoPlayPositionRepo {

    private final VideoPlayPositionDao dao;

    private VideoPlayPositionRepo(VideoPlayPositionDao dao) {
        this.dao = dao;
    }

    public static VideoPlayPositionRepo create(VideoPlayPositionDao dao) {
        return new VideoPlayPositionRepo(dao);
    }
}

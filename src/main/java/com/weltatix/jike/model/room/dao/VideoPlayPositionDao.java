package com.weltatix.jike.model.room.dao;

import video.preview.TypedRef;

/**
 * The videoPlayPosition table of JAppDatabase: where a video was left, per video id and type (the
 * row's position is the TypedRef's timestamp).
 */
public interface VideoPlayPositionDao {

    /** A row with the same id and type is replaced. */
    void insert(TypedRef position);

    /** Null when nothing is stored for that type and id. */
    TypedRef findPosition(String type, String id);

    void deleteAll();
}

package com.weltatix.jike.data.neo.client.ability;

import com.weltatix.jike.data.neo.server.meta.DislikeReason;

import java.util.List;

/**
 * A recommended item that offers the reasons a user may give for not liking it.
 */
public interface DislikeReasonsHolder {
    List<DislikeReason> dislikeReasons();
}

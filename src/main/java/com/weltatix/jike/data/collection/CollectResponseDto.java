package com.weltatix.jike.data.collection;

import app.util.Timestamp;
import com.weltatix.jike.network.domain.SuccessResponseDto;

/**
 * 收藏响应
 */
public class CollectResponseDto extends SuccessResponseDto {

    /**
     * Keeps its Timestamp.unset() value when the response lacks this field.
     */
    public Timestamp collectedTime = Timestamp.unset();

}

package com.weltatix.jike.data.collection;

import com.weltatix.jike.core.domain.DateTime;
import com.weltatix.jike.network.domain.SuccessResponseDto;

/**
 * 收藏响应
 */
public class CollectResponseDto extends SuccessResponseDto {

    /**
     * Keeps its DateTime.create() value when the response lacks this field.
     */
    public DateTime collectedTime = DateTime.create();

}

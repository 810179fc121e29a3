/*
 * Response carrying a list of SectionBean entries.
 */
package com.weltatix.jike.data.discover;

import com.weltatix.jike.data.JsonType;
import com.weltatix.jike.data.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

@JsonType
public class SectionResponse extends BaseResponse {
    /**
     * Starts empty rather than null before any payload is applied.
     */
    public List<SectionBean> sectionList = new ArrayList<>();
}

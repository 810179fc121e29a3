/*
 * Standalone wrapper outside BaseResponse, whose section list starts empty rather than null.
 */
package com.weltatix.jike.model.response;

import com.weltatix.jike.data.discover.SectionBean;
import java.util.ArrayList;
import java.util.List;

public class SectionResponse {
    public List<SectionBean> sectionList = new ArrayList<>();
}

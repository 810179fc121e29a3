/*
 * Recommendation card listing users; setting its page name also sets the same name on every listed
 * user.
 */
package com.weltatix.jike.data.recommend;

import com.weltatix.jike.data.user.RecommendUserDto;

import java.util.ArrayList;
import java.util.List;

public class UserRecommendDto extends AbsRecommendDto {

    public List<RecommendUserDto> users = new ArrayList<>();

    @Override
    public void setPageName(String pageName) {
        this.pageName = pageName;
        for (RecommendUserDto user : users) {
            user.setPageName(pageName);
        }
    }
}

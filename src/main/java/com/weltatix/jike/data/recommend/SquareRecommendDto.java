/*
 * Recommendation card listing topics; setting its page name pushes the same name down to every
 * listed topic.
 */
package com.weltatix.jike.data.recommend;

import com.weltatix.jike.data.topic.RecommendTopicDto;

import java.util.ArrayList;
import java.util.List;

public class SquareRecommendDto extends AbsRecommendDto {

    public List<RecommendTopicDto> squares = new ArrayList<>();

    @Override
    public void setPageName(String pageName) {
        this.pageName = pageName;
        for (RecommendTopicDto square : squares) {
            square.setPageName(pageName);
        }
    }
}

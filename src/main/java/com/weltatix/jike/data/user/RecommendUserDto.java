package com.weltatix.jike.data.user;

import com.weltatix.jike.data.neo.client.ability.Subtitled;

/**
 * the user dto which to show in recommend interface
 */
public class RecommendUserDto extends UserDto implements Subtitled {

    //通过什么方式推荐
    public String recommendReason;
    //统计代码
    public transient boolean tracked;
    /** The page that shows the recommendation; UserRecommendDto hands its own on to each user. */
    private transient String pageName;

    //副标题
    @Override
    public String subtitle() {
        // The recommend reason is returned as is, so a null reason becomes a null subtitle.
        return recommendReason;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }
}

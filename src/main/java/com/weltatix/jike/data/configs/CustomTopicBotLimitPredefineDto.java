/*
 * Holds one integer limit on the number of bots allowed.
 */
package com.weltatix.jike.data.configs;

public class CustomTopicBotLimitPredefineDto {

    /**
     * 一个专属动态最多能创建的Bot数量
     */
    public int maxCount;
}

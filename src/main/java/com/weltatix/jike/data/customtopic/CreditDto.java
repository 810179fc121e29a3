/*
 * Holds the credit totals for topic creation.
 */
package com.weltatix.jike.data.customtopic;

public class CreditDto {

    public boolean hasCredit;

    public int createdTopicCount;

    public int totalCredit;

    /**
     * Total minus used. With totalCredit 3 and createdTopicCount 1 it returns 2, and it goes
     * negative if the used count exceeds the total.
     */
    public int getRemainCount() {
        return totalCredit - createdTopicCount;
    }
}

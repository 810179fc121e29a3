package com.weltatix.jike.data.customtopic;

import com.weltatix.jike.data.JsonType;

/**
 * Holds topic creation credit from JSON. getRemainCount subtracts created topics from total
 * credit, so 5 and 3 give 2.
 */
@JsonType
public class CreditBean {
    public int totalCredit;
    public int createdTopicCount;
    public boolean hasCredit;

    public int getRemainCount() {
        return totalCredit - createdTopicCount;
    }
}

/*
 * Declares task cancelling, request and batch sends for group ids with an EventCallback, statistic
 * reporting, and item queries by command.
 */
package talvarix.internal;

import java.util.List;

/**
 * Shark 调度器接口
 */
public interface SharkDispatcher {

    void cancelTask(int taskId);

    void sendRequest(List<Integer> groupId, EventCallback callback);

    void sendBatch(List<Integer> groupId, EventCallback callback);

    void reportStat(long flowCount1, long flowCount2, int typeCode, int subCode, int statusA, int statusB);

    void queryItem(int command, EventCallback callback);
}

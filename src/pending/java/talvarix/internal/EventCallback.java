package talvarix.internal;

/** 事件异常的回调类 */
public abstract class EventCallback {

    /**
     * Subclasses must implement this; overriding onEventFallback is optional.
     */
    public abstract void onEvent(int eventCode, long param1, long param2, ResultCallback callback);

    /**
     * 默认不做任何处理.
     * @param eventCode 事件code
     * @param param1 参数
     * @param param2 参数
     * @param callback 回调对象
     */
    public void onEventFallback(int eventCode, long param1, long param2, ResultCallback callback) {

    }
}

/*
 * Describes one message by a type, a payload, optional meta and an error flag, plus a callback
 * that records a context and an action type. Static factories build success actions, whose payload
 * comes from HybridPayloadResolve.withResult or is given directly, and error actions, whose error
 * flag is true. Both attach a callback from HybridCallback.withContext. Readers check isValid and
 * hasCallback and read callback fields through getters that return null when no callback is set.
 */
package com.weltatix.jike.hybrid;

import androidx.annotation.Keep;

@Keep
public class HybridAction {
    // 该字段用于标识 type
    public String type;
    // payload 为可选字段，默认为空对象
    public Object payload = new Object();
    protected HybridCallback callback;

    public Object meta;
    // 该字段标识是否结果中有错误
    public Boolean error;

    public static HybridAction resolveSuccessResult(String type, Object context) {
        // Passes a null payload on, so the stored payload is whatever withResult returns for null.
        return resolveSuccessResult(type, null, context);
    }

    public static HybridAction resolveSuccessResult(String type, Object payload, Object context) {
        return resolveSuccessPayload(type, HybridPayloadResolve.withResult(payload), context);
    }

    public static HybridAction resolveSuccessPayload(String type, Object payload, Object context) {
        HybridAction action = new HybridAction();
        action.type = type;
        action.payload = payload;
        action.callback = HybridCallback.withContext(context);
        return action;
    }

    public static HybridAction resolveError(String type, HybridError error, Object context){
        HybridAction action = new HybridAction();
        action.type = type;
        // A null error keeps the default empty Object as payload, so isValid still passes when
        // type is set.
        if (error != null) {
            action.payload = error;
        }
        action.error = true;
        action.callback = HybridCallback.withContext(context);
        return action;
    }

    public Object callbackContext() {
        return callback != null ? callback.context : null;
    }

    public String callbackType() {
        return callback != null ? callback.actionType : null;
    }

    public boolean hasCallback() {
        // Needs both a callback and that callback's own isValid check to pass.
        return callback != null && callback.isValid();
    }

    public boolean isValid() {
        // resolveSuccessPayload can store a null payload, which makes this return false.
        return type != null && payload != null;
    }

}

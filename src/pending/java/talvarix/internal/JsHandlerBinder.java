/*
 * Forwards a JavaScript handler to the JsBridge found through ServiceLocator. If none is
 * registered, the handler is dropped.
 */
package talvarix.internal;

import tmsdk.common.gourd.vine.IJsHandler;
import tmsdk.common.gourd.vine.IJsHandlerProxy;

/**
 * 把Js处理器交给已注册的JsBridge
 */
public final class JsHandlerBinder implements IJsHandlerProxy {

    @Override
    public final void setJsHandler(IJsHandler handler) {
        JsBridge js = ServiceLocator.get(JsBridge.class);
        if (js != null) {
            js.setJsHandler(handler);
        }
    }

}

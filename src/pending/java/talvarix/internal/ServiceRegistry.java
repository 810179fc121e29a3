/*
 * HandlerRegistry that maps action ids to lazily wrapped IpcHandlers and passes dispatch calls on
 * to an IpcDispatcher. Action 2 is filled in by the constructor.
 */
package talvarix.internal;

import android.os.Bundle;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ServiceRegistry implements HandlerRegistry {

    private Map<Integer, LazyValue<IpcHandler>> handlers = new ConcurrentHashMap<Integer, LazyValue<IpcHandler>>();

    private IpcDispatcher delegate = null;

    public ServiceRegistry(IpcDispatcher delegate) {
        this.delegate = delegate;
        // A later registerHandler call for action 2 replaces this default.
        registerHandler(2, new LazyValue<IpcHandler>() {
            @Override
            public final IpcHandler create() {
                return new DefaultIpcHandler();
            }
        });
    }

    @Override
    public final IpcHandler getHandler(int actionId) {
        // Synchronizing on the map keeps the lookup and h.get() together, so they do not
        // interleave with registerHandler. An unregistered id returns null.
        synchronized (handlers) {
            LazyValue<IpcHandler> h = handlers.get(actionId);
            return h == null ? null : h.get();
        }
    }

    @Override
    public final void dispatch(int aid, int imid, Bundle data, Bundle ext) {
        // With no delegate, dispatch does nothing.
        if (delegate == null) {
            return;
        }
        delegate.dispatch(aid, imid, data, ext);
    }

    @Override
    public final void registerHandler(int actionId, LazyValue<IpcHandler> handler) {
        synchronized (handlers) {
            handlers.put(actionId, handler);
        }
    }
}

/*
 * Bridges JavaScript confirm prompts and result callbacks to an IJsHandler, choosing a path by
 * SdkEnv.isDebug(). When it is true, the handler given to setHandler is called directly. Otherwise
 * each operation becomes an IPC call through IpcClient2 with its own numeric code, and results
 * come back through an IpcHandler that setCallback registers. Both paths share the stored
 * Callback, which receives every result string, and clear tears down whichever path is in use.
 */
package talvarix.internal;

import android.os.Bundle;

import tmsdk.common.gourd.vine.IJsHandler;

public final class HostJsHandler implements JsBridge {
    private IJsHandler jsHandler;

    JsBridge.Callback callback;

    private LazyValue<IpcHandler> ipcCallback;

    public HostJsHandler() {
        try {
            Logger2.info("hostjs", "HostJsHandlerImp() called");
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Supplies the IpcHandler registered with IpcClient2; it keeps the outer handler so that
     * incoming calls can reach its current callback field.
     */
    final class IpcCallbackHolder extends LazyValue<IpcHandler> {
        final HostJsHandler host;

        IpcCallbackHolder(HostJsHandler host) {
            super();
            this.host = host;
        }

        @Override
        public final IpcHandler create() {
            return new IpcCallbackImpl(this);
        }

        final class IpcCallbackImpl implements IpcHandler {
            final IpcCallbackHolder holder;

            IpcCallbackImpl(IpcCallbackHolder holder) {
                this.holder = holder;
            }

            @Override
            public final int ipcCall(int code, Bundle inData, Bundle outData) {
                Logger2.info("hostjs", "[client] ipcCallSyncImpl");
                // The callback is read at call time, so a later setCallback takes effect without
                // registering again; with no callback the data is dropped and 0 is still returned.
                if (this.holder.host.callback != null) {
                    String stringExtra = inData.getString("data");
                    Logger2.info("hostjs", "[client] data:" + stringExtra);
                    this.holder.host.callback.onResult(stringExtra);
                }
                return 0;
            }
        }
    }

    @Override
    public final void clear() {
        if (SdkEnv.isDebug()) {
            if (this.jsHandler != null) {
                this.jsHandler.clearCallback();
            }
        } else {
            // In IPC mode the remote side is told to clear, the IpcHandler is unregistered and the
            // holder is reset to null, so the next setCallback registers a fresh one.
            IpcClient2 ipcClient = ServiceLocator.get(IpcClient2.class);
            ipcClient.call(6, 805306376, new Bundle(), new Bundle());
            ipcClient.unregister(this.ipcCallback);
            this.ipcCallback = null;
        }
    }

    @Override
    public final void setHandler(IJsHandler handler) {
        this.jsHandler = handler;
    }

    @Override
    public final boolean onJsConfirm(String url, String message) {
        try {
            if (!SdkEnv.isDebug()) {
                Logger2.info("hostjs", "[client] onJsConfirm call");
                IpcClient2 ipcClient = ServiceLocator.get(IpcClient2.class);
                Bundle bundle = new Bundle();
                bundle.putString("url", url);
                bundle.putString("message", message);
                Bundle bundle2 = new Bundle();
                // The answer comes back in the output bundle under "ret"; a missing key reads as
                // false.
                ipcClient.call(6, 805306373, bundle, bundle2);
                Logger2.info("hostjs", "[client] onJsConfirm end:" + bundle2.getBoolean("ret"));
                return bundle2.getBoolean("ret");
            }
            Logger2.info("hostjs", "[server] onJsConfirm call");
            if (this.jsHandler != null) {
                Logger2.info("hostjs", "[server] onJsConfirm end");
                return this.jsHandler.onJsConfirm(url, message);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        // Reached in debug mode when no handler is set, or after any exception, so the default
        // answer is false.
        return false;
    }

    @Override
    public final void setCallback(Callback callback) {
        try {
            this.callback = callback;
            // In debug mode the local handler gets an adapter that forwards to the current
            // callback; if no handler is set yet, nothing is wired, and a later setHandler only
            // stores the handler.
            if (SdkEnv.isDebug()) {
                if (this.jsHandler != null) {
                    this.jsHandler.setCallback(new IJsHandler.JsCallback() {
                        @Override
                        public final void callback(String s) {
                            if (HostJsHandler.this.callback != null) {
                                HostJsHandler.this.callback.onResult(s);
                            }
                        }
                    });
                    return;
                }
                return;
            }
            IpcClient2 ipcClient = ServiceLocator.get(IpcClient2.class);
            // The IpcHandler is registered only once per holder, but the call below is issued on
            // every setCallback.
            if (this.ipcCallback == null) {
                this.ipcCallback = new IpcCallbackHolder(this);
                ipcClient.register(6, 805306374, this.ipcCallback);
            }
            ipcClient.call(6, 805306375, new Bundle(), new Bundle());
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
}

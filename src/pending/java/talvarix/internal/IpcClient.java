/*
 * Client half of a binder link to a backend service. bindBackend binds to one of two service
 * classes. onServiceConnected then stores the remote interface, sends every stored callback to it,
 * and runs the listeners queued by runWhenConnected. Handlers live in two tables keyed by action
 * id and then handler id. Incoming binder callbacks are delivered to the matching handler in both
 * tables. A disconnect clears the connection flags, so the next bindService can bind again.
 */
package talvarix.internal;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;

import dualsim.common.IIpcCallback;
import dualsim.common.IIpcConnect;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class IpcClient extends IIpcCallback.Stub implements ServiceConnection, IpcClient2 {

    /**
     * 回调
     */
    private Map<Integer, Map<Integer, LazyValue<IpcHandler>>> callbacks = new ConcurrentHashMap<Integer, Map<Integer, LazyValue<IpcHandler>>>();
    /**
     * Table used by registerListener and unregisterListener. It has the same layout as callbacks,
     * and both are guarded by lock.
     */
    private Map<Integer, Map<Integer, LazyValue<IpcHandler>>> secondaryCallbacks = new ConcurrentHashMap<Integer, Map<Integer, LazyValue<IpcHandler>>>();

    // 调用远程服务用的
    private IIpcConnect ipcService;

    /**
     * 连接后, 需要执行的任务
     */
    private List<ConnectListener> pendingListeners = new ArrayList<ConnectListener>();

    /**
     * 回调表同步锁
     */
    private Object lock = new Object();

    /**
     * 是否连接上, 运行的引擎, 远程服务连接上了
     */
    public static volatile boolean connected = false;

    /**
     * True from the start of a bind until a usable binder arrives or the bind attempt fails.
     */
    private AtomicBoolean connecting = new AtomicBoolean(false);
    /**
     * Set once a usable binder arrives, cleared on disconnect. While set, bindBackend returns at once.
     */
    private AtomicBoolean ready = new AtomicBoolean(false);

    /**
     * Only used to log how long the connection took.
     */
    private long connectStartTime = 0;

    public IpcClient() {
    }

    /**
     * The handler is stored locally first, replacing any entry with the same action and handler
     * id, and is then registered remotely. It returns 2 when no service is connected, though the
     * handler is still kept and sent later by onBinderReceived. It returns 3 when the remote call
     * throws; otherwise it passes back the service's own result. A null coll skips the local
     * table, which lets reregisterCallbacks resend entries without changing the map it is
     * iterating.
     */
    private int addCallback(Map<Integer, Map<Integer, LazyValue<IpcHandler>>> coll,
                            int actionId, int handlerId, LazyValue<IpcHandler> handler) {
        if (coll != null) {
            synchronized (lock) {
                Map<Integer, LazyValue<IpcHandler>> map = coll.get(actionId);
                if (map == null) {
                    map = new HashMap<Integer, LazyValue<IpcHandler>>();
                    coll.put(actionId, map);
                }
                // The inner maps are plain HashMaps, so every read or write synchronizes on the
                // map itself. dispatchCallback reads them without holding lock.
                synchronized (map) {
                    map.put(handlerId, handler);
                }
            }
        }

        // A local copy is taken because onServiceDisconnected can null the field between the check
        // and the call.
        final IIpcConnect service = ipcService;
        if (service == null) {
            return 2;
        } else {
            try {
                return service.registerCallback(1, actionId, handlerId, this);
            } catch (Throwable e) {
                Logger.reportError();
                return 3;
            }
        }
    }

    /**
     * Synchronized, and guarded by ready and connecting, so at most one bind is in flight. Throws
     * a RuntimeException when neither service class can be loaded.
     */
    private synchronized void bindBackend(Context context) {
        if (ready.get()) {
            return;
        }

        // bindBackend is synchronized, so this check followed by the set cannot be interleaved
        // with another bindBackend call.
        boolean doing = connecting.get();
        if (doing) {
            return;
        }
        connecting.set(true);

        connectStartTime = System.currentTimeMillis();

        Intent intent = new Intent();

        // The first class name is tried, then the second. Load failures are swallowed, and only
        // the case where neither loads ends in the exception.
        Class<?> baseServiceClz = null;
        try {
            Class<?> clz = Class.forName("talvarix.shell.KcShellService");
            baseServiceClz = clz;
        } catch (Throwable e) {
        }
        if (baseServiceClz == null) {
            try {
                Class<?> clz = Class.forName("tmsdk.common.KcBaseService");
                baseServiceClz = clz;
            } catch (Throwable e) {
            }
        }
        if (baseServiceClz == null) {
            throw new RuntimeException("no BaseService");
        }

        ComponentName name = new ComponentName(context, baseServiceClz);
        intent.setComponent(name);
        // The extras pass the SDK permission state and the log switch to the service.
        intent.setPackage(context.getPackageName());
        intent.putExtra("hasPermmision", SdkEnv.hasPermission());
        intent.putExtra("logEnable", Logger.isLogEnabled());

        try {
            // A failed bind clears connecting so a later call can try again. Success is seen only
            // through onServiceConnected.
            if (!context.bindService(intent, this, Context.BIND_AUTO_CREATE)) {
                connecting.set(false);
            }
        } catch (Throwable t) {
            connecting.set(false);
        }
    }

    private void onBinderReceived(IBinder binder) {
        // A null binder clears the connection state but leaves ready and connecting as they were.
        if (binder == null) {
            connected = false;
            ipcService = null;
        } else {
            try {
                ipcService = IIpcConnect.Stub.asInterface(binder);
            } catch (Throwable t) {
                Logger.reportError();
            }
            if (ipcService == null) {
                return;
            }

            // Order matters: connected is set before callbacks are resent, and ready is set only
            // after that, just before listeners run.
            connected = true;
            reregisterCallbacks(callbacks, true);
            reregisterCallbacks(secondaryCallbacks, true);
            ready.set(true);
            connecting.set(false);
            try {
                // This takes the same lock as runWhenConnected, so each queued listener runs here
                // or runs immediately there. The try surrounds the whole loop, so a listener that
                // throws stops the ones after it.
                synchronized (pendingListeners) {
                    for (ConnectListener listener : pendingListeners) {
                        listener.onConnected();
                    }
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    /**
     * Missing tables, action ids or handler ids simply drop the callback. For example, a callback
     * for action 6 with no entry under 6 returns without doing anything.
     */
    private static void dispatchCallback(Map<Integer, Map<Integer, LazyValue<IpcHandler>>> coll,
                                         int actionId,
                                         int handlerId,
                                         Bundle data,
                                         Bundle ext) {
        if (coll == null) {
            return;
        }
        if (coll.size() == 0) {
            return;
        }

        Map<Integer, LazyValue<IpcHandler>> map = coll.get(actionId);
        if (map == null) {
            return;
        }

        LazyValue<IpcHandler> handler;
        synchronized (map) {
            handler = map.get(handlerId);
        }
        if (handler == null) {
            return;
        }

        handler.get().handle(handlerId, data, ext);
    }

    /**
     * true resends every stored handler to the service, and false unregisters each one. lock is
     * held for the whole pass, so table updates through addCallback or removeCallback wait. A
     * failure on one entry is reported, and the loop moves on to the next.
     */
    private void reregisterCallbacks(Map<Integer, Map<Integer, LazyValue<IpcHandler>>> coll,
                                     boolean actionType/* 1/0: reg/unreg*/) {

        int aid, hid;
        Map<Integer, LazyValue<IpcHandler>> map = null;
        synchronized (lock) {
            for (Map.Entry<Integer, Map<Integer, LazyValue<IpcHandler>>> e0 : coll.entrySet()) {
                aid = e0.getKey();
                map = e0.getValue();
                if (map != null) {
                    for (Map.Entry<Integer, LazyValue<IpcHandler>> e1 : map.entrySet()) {
                        hid = e1.getKey();
                        try {
                            if (actionType) {
                                // reregister
                                addCallback(null, aid, hid, e1.getValue());
                            } else {
                                // unregister
                                removeCallback(null, aid, hid, e1.getValue());
                            }
                        } catch (Throwable t) {
                            Logger.reportError();
                        }
                    }
                }
            }
        }

    }

    /**
     * Android远程调用时,需要设置classLoader
     */
    private static void setClassLoaders(Bundle... bunds) {
        // Only the first two bundles are handled. Passing fewer than two throws on the index,
        // which is reported and ends the loop.
        for (int i = 0; i < 2; i++) {
            try {
                Bundle bund = bunds[i];
                if (bund != null) {
                    bund.setClassLoader(IpcClient.class.getClassLoader());
                }
            } catch (Throwable t) {
                Logger.reportError();
                break;
            }
        }
    }

    /**
     * Mirror of addCallback, with the same return codes 2 and 3. The service receives this client,
     * or null when handler is null.
     */
    private int removeCallback(Map<Integer, Map<Integer, LazyValue<IpcHandler>>> coll,
                               int actionId,
                               int handlerId,
                               LazyValue<IpcHandler> handler) {
        if (coll != null) {
            synchronized (lock) {
                Map<Integer, LazyValue<IpcHandler>> map = coll.get(actionId);
                if (map != null) {
                    synchronized (map) {
                        map.remove(handlerId);
                    }
                }
            }
        }

        final IIpcConnect service = ipcService;
        if (service == null) {
            return 2;
        } else {
            try {
                return service.unregisterCallback(1, actionId, handlerId, handler == null ? null : this);
            } catch (Throwable e) {
                Logger.reportError();
                return 3;
            }
        }
    }

    // ///////////////////////////////////////IpcClient2/////////////////////////////////////////////////

    @Override
    public final int callSync(int aid, int imid, Bundle data, Bundle ext) {
        // Returns 2 when not connected. If the remote call throws, it returns 0 rather than the 3
        // used by the callback methods.
        if (ipcService == null) {
            return 2;
        }
        try {
            setClassLoaders(data, ext);
            return ipcService.ipcCallSync(1, aid, imid, data, ext);
        } catch (Throwable t) {
            Logger.reportError();
            return 0;
        }
    }

    @Override
    public final boolean isConnected() {
        // Based on ipcService alone, not on the static connected flag.
        return ipcService != null;
    }

    @Override
    public final int unregisterListener(LazyValue<IpcHandler> l) {
        // Always removes handler id 805306374 under action 6 from secondaryCallbacks, whatever l
        // is. l only decides whether this or null is sent to the service.
        return removeCallback(secondaryCallbacks, 6, 805306374, l);
    }

    @Override
    public final void bindService() {
        bindBackend(SdkEnv.getAppContext());
    }

    @Override
    public final void unbindService2() {
        try {
            // An unbind that fails, for example because the client was never bound, is ignored.
            SdkEnv.getAppContext().unbindService(this);
        } catch (Throwable e) {
        }
    }

    @Override
    public final int registerListener(int aid,
                                      int imid,
                                      LazyValue<IpcHandler> l) {
        return addCallback(secondaryCallbacks, aid, imid, l);
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        long let = System.currentTimeMillis() - connectStartTime;
        Logger.i("IpcClient", "back engine is connected, " + name + " " + service + " use: " + let);
        onBinderReceived(service);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        Logger.i("IpcClient", "back engine is disconnected, " + name);
        try {
            // ready and connecting are both cleared so a later bindService starts a new bind
            // instead of returning early.
            connected = false;
            ipcService = null;
            ready.set(false);
            connecting.set(false);
            reregisterCallbacks(callbacks, false);
            reregisterCallbacks(secondaryCallbacks, false);
            SdkEnv.getAppContext().unbindService(this);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void runWhenConnected(ConnectListener original) {
        try {
            synchronized (pendingListeners) {
                // When already connected the listener runs at once on the calling thread;
                // otherwise it waits in the queue for onBinderReceived.
                if (isConnected()) {
                    original.onConnected();
                } else {
                    pendingListeners.add(original);
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public void callback(int aid, int imid, Bundle data, Bundle ext) {
        try {
            setClassLoaders(data, ext);

            dispatchCallback(callbacks, aid, imid, data, ext);

            dispatchCallback(secondaryCallbacks, aid, imid, data, ext);
        } catch (Throwable t) {
            Logger.reportError();
        }
    }
}

/*
 * Process-wide registry that routes Android broadcasts to AbsMessageReceiver callbacks by action.
 * The first callback for an action installs one platform BroadcastReceiver on the app context.
 * Later callbacks for that action only join its list, and removing the last one unregisters the
 * platform receiver. On delivery, each callback runs on the broadcasting thread or is posted to
 * the main looper, as its postInMainThread answer says. unRegMsg takes the receivers lock before
 * the broadcastReceivers lock.
 */
package talvarix.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import tmsdk.common.gourd.vine.IMessageCenter;

public class MessageCenter
    implements IMessageCenter {
  /**
   * Volatile so the double-checked creation in getInstance publishes a fully built object.
   */
  private static volatile MessageCenter instance;
  private Context context;
  private Map<String, BroadcastReceiver> broadcastReceivers;
  /**
   * Maps each action to its callbacks in registration order; the lists are read and changed only
   * while holding this map's lock.
   */
  private Map<String, List<AbsMessageReceiver>> receivers;
  private Handler mainHandler;

  private MessageCenter() {
    this.receivers = new ConcurrentHashMap();
    this.broadcastReceivers = new ConcurrentHashMap();
    this.mainHandler = null;
    this.context = SdkEnv.getAppContext();
  }

  public static MessageCenter getInstance() {
    if (instance == null) {
      synchronized (MessageCenter.class) {
        if (instance == null) {
          instance = new MessageCenter();
        }
      }
    }
    return instance;
  }

  private boolean registerBroadcast(final String action) {
    Object receiver = new BroadcastReceiver() {
      @Override
      public final void onReceive(final Context receiverContext, final Intent intent) {
        synchronized (MessageCenter.this.receivers) {
          List list = (List) MessageCenter.this.receivers.get(action);
          if (list == null) {
            return;
          }
          Iterator iterator = new ArrayList(list).iterator();
          while (true) {
            if (!iterator.hasNext()) {
              return;
            }
            final AbsMessageReceiver messageReceiver = (AbsMessageReceiver) iterator.next();
            // A posted callback runs later on the main thread, so it can still run after it has
            // been unregistered.
            if (!messageReceiver.postInMainThread(receiverContext, action)) {
              messageReceiver.onReceive(receiverContext, action, intent);
            } else {
              MessageCenter.this.getMainHandler().post(new Runnable() {
                @Override
                public final void run() {
                  messageReceiver.onReceive(receiverContext, action, intent);
                }
              });
            }
          }
        }
      }
    };
    boolean registered = true;
    // A failure is logged and returned as false, and the receiver is then not recorded.
    try {
      IntentFilter filter = new IntentFilter(action);
      this.context.registerReceiver((BroadcastReceiver) receiver, filter);
    } catch (Throwable e) {
      Logger2.log("roach_msg_center", e);
      registered = false;
    }
    if (registered) {
      synchronized (broadcastReceivers) {
        broadcastReceivers.put(action, (BroadcastReceiver) receiver);
      }
    }
    return registered;
  }

  private Handler getMainHandler() {
    if (mainHandler == null) {
      synchronized (MessageCenter.class) {
        if (mainHandler == null) {
          mainHandler = new Handler(Looper.getMainLooper());
        }
      }
    }
    return mainHandler;
  }

  /**
   * Duplicates are not checked, so a callback registered twice for one action receives each
   * broadcast twice. A platform receiver is installed only when the action has no list or an empty
   * one, and if that fails the callback is not stored.
   */
  @Override
  public boolean regMsg(String action, AbsMessageReceiver receiver) {
    synchronized (receivers) {
      boolean result = true;
      List<AbsMessageReceiver> list = (List) receivers.get(action);
      if (list != null) {
        if (list.size() > 0) {
          list.add(receiver);
          return result;
        }
      }
      result = registerBroadcast(action);
      if (!result) {
        Logger2.log("roach_msg_center", "regMsg(" + action + ") failed");
        return result;
      }
      if (list == null) {
        list = new ArrayList();
      }
      list.add(receiver);
      receivers.put(action, list);
      result = true;
      return result;
    }
  }


  /**
   * Removes one occurrence of the callback. When none remain, or the action was never registered,
   * the action's entry is dropped and its platform receiver, if any, is unregistered.
   */
  @Override
  public void unRegMsg(String action, AbsMessageReceiver receiver) {
    synchronized (receivers) {
      List<AbsMessageReceiver> list = (List) receivers.get(action);
      if (list != null) {
        ((List) list).remove(receiver);
      }
      if ((list != null) && (((List) list).size() > 0)) {
        return;
      }
      receivers.remove(action);
      action.hashCode();
      synchronized (broadcastReceivers) {
        BroadcastReceiver broadcastReceiver = (BroadcastReceiver) broadcastReceivers.remove(action);
        if (broadcastReceiver != null) {
          context.unregisterReceiver(broadcastReceiver);
        }
      }
    }
  }

  /**
   * Copies the action keys under the lock, then calls the per-action overload, which relocks for
   * each action; actions added after the copy are not visited.
   */
  @Override
  public void unRegMsg(AbsMessageReceiver receiver) {
    ArrayList actions = new ArrayList();
    synchronized (receivers) {
      Iterator keyIterator = receivers.keySet().iterator();
      while (true) {
        if (!keyIterator.hasNext()) {
          break;
        }
        String key = (String) keyIterator.next();
        actions.add(key);
      }
    }
    Iterator<String> actionIterator = actions.iterator();
    while (actionIterator.hasNext()) {
      String action = actionIterator.next();
      unRegMsg(action, receiver);
    }
  }
}

/*
 * Application base class that registers itself as a foreground listener. It can tell whether the
 * current process is the app's main process by comparing the process name with the package name.
 */
package com.weltatix.jikelib.framework;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

public class BaseApplication extends Application implements ForegroundMonitor.ForegroundListener {

  protected static BaseApplication application;

  public synchronized static BaseApplication instance() {
    return application;
  }

  @Override
  public void onForeground() {
  }

  @Override
  public void onBackground() {
  }

  protected void initLifecycle(boolean asyncExec) {
    ForegroundMonitor.register(this);
  }

  /**
   * 当前进程是否为主进程
   */
  protected boolean isMainProcess() {
    return getPackageName().equals(resolveProcessName());
  }

  protected String resolveProcessName() {
    int pid = android.os.Process.myPid();
    String processName = "";
    ActivityManager manager = (ActivityManager) getSystemService
        (Context.ACTIVITY_SERVICE);
    java.util.List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
    // With no process list, the empty name is returned, so isMainProcess reports false.
    if (processes == null) {
      return processName;
    }
    // Looks for this process's pid; if no entry matches, the name stays empty.
    for (ActivityManager.RunningAppProcessInfo process : processes) {
      if (process.pid == pid) {
        processName = process.processName;
        break;
      }
    }
    return processName;
  }
}

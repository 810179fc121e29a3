/*
 * Keeps process-wide SDK state in static fields: a string config map seeded by the static block
 * and guarded by one fair ReentrantLock, licence values, the application context, a phone info
 * bridge and an initialized flag. init reads licence properties, rejects incomplete ones, splits
 * the version and channel into config entries and only then marks the SDK initialized. Config
 * readers use either a blocking lock (getConfig) or a three-second tryLock that returns a default
 * on timeout.
 */
package talvarix.internal;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;

import com.tencent.tmsdual.l.Tlm;

import dualsim.common.IPhoneInfoBridge;
import dualsim.common.PhoneInfoBridge;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import tmsdk.common.JniLicenceHelper;

public class SdkEnv {
  private static Context appContext;
  public static final Lock lock = new ReentrantLock(true);
  private static boolean debug = false;
  private static Map<String, String> config;
  public static String kcUrl;
  private static IPhoneInfoBridge phoneInfoBridge;
  private static AtomicBoolean initialized;
  private static boolean hasPermission;
  public static String licenceKey;
  public static String licenceCode;
  public static String appId;

  public static int getConfigInt(String name) {
    try {
      // Waits at most three seconds; a timeout, a missing or empty value, or a non-numeric one
      // gives 0, while the default pversion "3" gives 3.
      if (lock.tryLock(3L, TimeUnit.SECONDS)) {
        String value = config.get(name);
        lock.unlock();
        if (!TextUtils.isEmpty(value)) {
          return Integer.valueOf(value);
        }
      }
    } catch (Throwable e) {
    }

    return 0;
  }

  public static String getKcUrl() {
    return kcUrl;
  }

  public static String getConfigValue(Context context, String name) {
    try {
      // Returns null if the lock is not obtained within three seconds or anything throws; once
      // acquired, the finally releases it on every path.
      if (lock.tryLock(3L, TimeUnit.SECONDS)) {
        try {
        String value = config.get(name);
        // Only for softversion, a null value or one containing 0.0.0 is replaced by the installed
        // package's soft version when PackageUtils finds it; contains is a substring test, so
        // 10.0.0 qualifies too.
        if (name.equals("softversion") && (value == null || value.contains("0.0.0"))) {
          PluginInfo info = PackageUtils.getPackageDetail(context, context.getApplicationContext().getPackageName(), 8);
          if (info != null) {
            value = info.getSoftVersion();
          }
        }

        return value;
        } finally {
          lock.unlock();
        }
      }
    } catch (Throwable e) {
    }

    return null;
  }

  public static void setPhoneInfoBridge(final PhoneInfoBridge bridge) {
    // Cached first, so getPhoneInfoBridge returns it even when no IPC client is registered.
    phoneInfoBridge = bridge;

    final IpcClient2 ipcClient = ServiceLocator.get(IpcClient2.class);
    if (ipcClient == null) {
      Logger2.info("SdkEnv", "setPhoneInfoBridge - iIpcClient is null");
      return;
    }

    // When the IPC client reports a connection, the bridge is sent through call and a registered
    // ReportService is then flushed.
    ipcClient.addConnectListener(new IpcClient2.ConnectListener() {
      @Override
      public final void onConnected() {
        Logger2.info("SdkEnv", "setPhoneInfoBridge - BackConnected");

        try {
          Bundle data = new Bundle();
          // A non-numeric build_version throws, is printed, and the flush below still runs; a
          // value under 18 sends an empty Bundle.
          int buildVersion = Integer.parseInt(bridge.onGetInfo("build_version"));
          if (buildVersion >= 18) {
            data.putBinder("bridge", bridge.asBinder());
          }

          ipcClient.call(7, 1073741828, data, new Bundle());
        } catch (Throwable e) {
          e.printStackTrace();
        }

        ReportService reportService = ServiceLocator.get(ReportService.class);
        if (reportService != null) {
          reportService.flush();
        }

      }
    });
  }

  public static void setDebug(boolean enabled) {
    debug = enabled;
  }

  /**
   * After one success, later calls return true at once; a null context or application context
   * returns false without changing state.
   */
  public static synchronized boolean init(Context context, boolean permitted) {
    if (initialized.get()) {
      return true;
    } else if (context != null && context.getApplicationContext() != null) {
      // Stored before any check, so it stays set even when the JNI or licence steps below fail.
      appContext = context.getApplicationContext();
      setHasPermission(permitted);
      if (!JniLicenceHelper.initJniEnv(appContext)) {
        Logger2.error("SdkEnv", "init JniEnv failed");
        return false;
      } else {
        boolean licenceValid = false;
        // When Tlm.a(appContext).b() is false, licenceValid stays false and init fails below.
        if (Tlm.a(appContext).b()) {
          int missing = 0;
          LicenceInfo keyInfo = Tlm.a(appContext).b;
          // Null or empty properties count as missing; present ones are stored in the static
          // fields at once, even if another is missing.
          String key = keyInfo == null ? "" : keyInfo.properties.getProperty("key");
          LicenceInfo codeInfo = Tlm.a(appContext).b;
          String code = codeInfo == null ? "" : codeInfo.properties.getProperty("code");
          LicenceInfo urlInfo = Tlm.a(appContext).b;
          String url = urlInfo == null ? "" : urlInfo.properties.getProperty("kcurl");
          LicenceInfo appIdInfo = Tlm.a(appContext).b;
          String id = appIdInfo == null ? "" : appIdInfo.properties.getProperty("appid");
          // Missing names are comma-joined in check order, so an empty key and appid give
          // "key,appid".
          String missingNames = null;
          if (TextUtils.isEmpty(key)) {
            missingNames = "key";
            missing = 1;
          } else {
            licenceKey = key;
          }

          if (TextUtils.isEmpty(code)) {
            if (missingNames == null) {
              missingNames = "code";
            } else {
              missingNames = missingNames + ",code";
            }

            missing = 1;
          } else {
            licenceCode = code;
          }

          if (TextUtils.isEmpty(url)) {
            if (missingNames == null) {
              missingNames = "kcurl";
            } else {
              missingNames = missingNames + ",kcurl";
            }

            missing = 1;
          } else {
            kcUrl = url;
          }

          if (TextUtils.isEmpty(id)) {
            if (missingNames == null) {
              missingNames = "appid";
            } else {
              missingNames = missingNames + ",appid";
            }

            missing = 1;
          } else {
            appId = id;
          }

          if (missing != 0) {
            Logger2.error("SdkEnv", "Licence is invalid(missing " + missingNames + "), Please contact ESG(Example Support Group) group.");
            licenceValid = false;
          } else {
            licenceValid = true;
          }
        }

        if (!licenceValid) {
          Logger2.error("SdkEnv", "init checkLisence failed");
          return false;
        } else if (!checkProguardConfig(new ClassCheckList())) {
          Logger2.error("SdkEnv", "init proguard config error");
          return false;
        } else {
          LicenceInfo channelInfo = Tlm.a(appContext).b;
          // A null property becomes the text "null", while an absent info object gives the empty
          // string, which is stored as it is.
          String channel = channelInfo == null ? "" : channelInfo.properties.getProperty("lc_sdk_channel");
          if (channel == null) {
            channel = "null";
          }

          Logger2.error("SdkEnv", "channel " + channel);
          licenceKey = licenceKey;
          licenceCode = licenceCode;
          kcUrl = kcUrl;
          // getConfig below takes this lock again, which works because a ReentrantLock lets its
          // holder re-enter.
          lock.lock();
          try {
          // A softversion of 6.7.0 gives pversion 6, cversion 7 and hotfix 0; fewer than three
          // parts leaves the defaults in place.
          String[] versionParts = getConfig("softversion").trim().split("[\\.]");
          if (versionParts.length >= 3) {
            config.put("pversion", versionParts[0]);
            config.put("cversion", versionParts[1]);
            config.put("hotfix", versionParts[2]);
          }

          try {
            // Anything past the sixth character is the kc channel suffix.
            if (!TextUtils.isEmpty(channel) && channel.length() > 6) {
              // For a channel of 12345678, kc_channel becomes 78 and channel keeps 123456.
              String kcChannel = channel.substring(6);
              channel = channel.substring(0, 6);
              config.put("kc_channel", kcChannel);
            }
          } catch (Throwable e) {
          }

          config.put("channel", channel == null ? "null" : channel);
          } finally {
            lock.unlock();
          }
          // Set last, so a throw anywhere above leaves init able to run again.
          initialized.set(true);
          return true;
        }
      }
    } else {
      return false;
    }
  }

  private static boolean checkProguardConfig(List<String> classNames) {
    // An empty list passes; otherwise every name must load through Class.forName, and the first
    // failure is logged and returns false.
    if (classNames.size() == 0) {
      return true;
    } else {
      for (String className : classNames) {
        try {
          Class.forName(className);
        } catch (Throwable e) {
          Logger2.logException();
          return false;
        }
      }

      return true;
    }
  }

  public static String getConfig(String name) {
    String value = null;

    // Blocks without a timeout, unlike getConfigInt and getConfigValue; an absent name returns
    // null.
    lock.lock();
    try {
      value = config.get(name);
    } catch (Throwable e) {
    } finally {
      lock.unlock();
    }

    return value;
  }

  public static void setHasPermission(boolean granted) {
    lock.lock();
    try {
      // Stored as the text true or false, next to the boolean field set below.
      config.put("hasPermission", String.valueOf(granted));
    } catch (Throwable e) {
      e.printStackTrace();
    } finally {
      lock.unlock();
    }

    hasPermission = granted;
  }

  public static boolean isDebug() {
    return debug;
  }

  public static boolean hasPermission() {
    return hasPermission;
  }

  public static IPhoneInfoBridge getPhoneInfoBridge() {
    if (phoneInfoBridge != null) {
      return phoneInfoBridge;
    } else {
      // Until a binder is obtained, each call goes over IPC; the call runs before the SDK level
      // check, so below 18 it still happens and null is returned.
      IpcClient2 ipcClient = ServiceLocator.get(IpcClient2.class);
      if (ipcClient == null) {
        return null;
      }
      Bundle reply = new Bundle();
      ipcClient.call(7, 1073741829, new Bundle(), reply);
      IPhoneInfoBridge bridge = null;
      if (SdkVersion.getSdkInt() < 18) {
        return null;
      } else {
        IBinder binder = reply.getBinder("bridge");
        if (binder != null) {
          // The proxy is cached so later calls skip IPC.
          bridge = phoneInfoBridge = IPhoneInfoBridge.Stub.asInterface(binder);
        }

        return bridge;
      }
    }
  }

  public static String getVersion() {
    return "6.7.0.6700";
  }

  public static Context getAppContext() {
    // appContext stays null until init gets a usable context, so calling this earlier throws
    // NullPointerException.
    return appContext.getApplicationContext();
  }

  static {
    // Defaults loaded at class initialization; init later replaces pversion, cversion, hotfix and
    // channel and may add kc_channel, and pre_lib_path maps to null, which HashMap accepts.
    config = new HashMap<>();
    config.put("sdk_libname", "Talvarix-2.0.9");
    config.put("pre_lib_path", null);
    config.put("softversion", "6.7.0");
    config.put("use_ip_list", "true");
    boolean lcEmpty = TextUtils.isEmpty("YOUR_LC_CODE");
    String lc = "YOUR_LC_CODE";
    if (lcEmpty) {
      lc = "YOUR_DEFAULT_LC_CODE";
    }

    config.put("lc", lc);
    config.put("channel", "null");
    config.put("platform", "default");
    config.put("pversion", "3");
    config.put("cversion", "2");
    config.put("hotfix", "0");
    config.put("sub_platform", "201");
    config.put("product", "76");
    config.put("pkgkey", "null");
    initialized = new AtomicBoolean(false);
    hasPermission = true;
  }
}

/*
 * Lazily created singleton that sets up the SDK environment and core services, hands out the SIM
 * and JalmeRex interfaces from ServiceLocator, and forwards log, configuration and permission
 * settings. The first interface request that finds no registered service runs init with debug true
 * and no PhoneInfoBridge. init runs its setup once, guarded by the initialized flag and this
 * object's monitor. Each time the IPC client later reports a connection, the log printer and guid
 * listener are reapplied on a TaskExecutor task. setConfig copies a KcConfig into a Bundle, and
 * applyConfigBundle writes the entries into the ConfigService store.
 */
package talvarix.internal;

import android.content.Context;
import android.os.Bundle;

import dualsim.common.IKingCardInterface;
import dualsim.common.ILogPrint;
import dualsim.common.ISimInterface;
import dualsim.common.KcConfig;
import dualsim.common.PhoneInfoBridge;

import java.util.concurrent.atomic.AtomicBoolean;

public final class TalvaRixManager2
{
    /**
     * Volatile so the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile TalvaRixManager2 instance;

    private KcConfig kcConfig;
    /**
     * Set only at the end of a successful init; a failed init leaves it false, so the next call
     * tries again.
     */
    private AtomicBoolean initialized = new AtomicBoolean(false);

    /**
     * The log handler reads this field on every message, so replacing it redirects output without
     * reinstalling the handler.
     */
    public ILogPrint logPrinter;

    private TalvaRixManager2()
    {
    }

    public final ISimInterface getSimInterface(final Context context)
    {
        // Synchronized on this, the same monitor as init, so two callers cannot both miss the
        // service and run init concurrently.
        synchronized (this)
        {
            final ISimInterface iSimInterface = ServiceLocator.get(ISimInterface.class);
            if (iSimInterface != null)
            {
                return iSimInterface;
            }
            // The init result is ignored; if init fails, the second lookup may still find no
            // service and the caller gets whatever ServiceLocator returns.
            this.initIfNeeded(context);
            return ServiceLocator.get(ISimInterface.class);
        }
    }

    public static TalvaRixManager2 getInstance()
    {
        if (TalvaRixManager2.instance == null)
        {
            synchronized (TalvaRixManager2.class)
            {
                if (TalvaRixManager2.instance == null)
                {
                    TalvaRixManager2.instance = new TalvaRixManager2();
                }
            }
        }
        return TalvaRixManager2.instance;
    }

    public final void setLogPrinter(final ILogPrint logPrinter)
    {
        this.logPrinter = logPrinter;
        // The IPC branch runs only when SdkEnv.isDebug() is false; init sets that flag from
        // whether the process name equals the package name. It registers a ClientSession factory
        // with the IPC client and then sends a request with empty bundles.
        if (!SdkEnv.isDebug())
        {
            final IpcClient2 ipcClient = ServiceLocator.get(IpcClient2.class);
            if (ipcClient != null)
            {
                ipcClient.registerFactory(7, 1073741826, new LazyValue()
                {
                    @Override
                    public final Object create()
                    {
                        return new ClientSession();
                    }
                });
                ipcClient.send(7, 1073741827, new Bundle(), new Bundle());
            }
        }
        // Installs the bridging handler only if none is set, so later calls only swap logPrinter.
        // The level is dropped: tag "KcInner" with message "guid:x" prints as "[KcInner] guid:x".
        if (Logger2.getHandler() == null)
        {
            Logger2.setHandler(new LogHandler()
            {
                @Override
                public void log(int level, String tag, String msg)
                {
                    // Errors from the printer are caught and printed, so a failing printer never
                    // breaks the code that logged.
                    try
                    {
                        ILogPrint printer = TalvaRixManager2.this.logPrinter;
                        if (printer != null)
                        {
                            printer.print(String.format("[%s] %s", tag, msg));
                        }
                    }
                    catch (final Throwable t)
                    {
                        t.printStackTrace();
                    }
                }
            });
        }
    }

    public final synchronized void setConfig(final KcConfig kcConfig)
    {
        this.kcConfig = kcConfig;
        // A null config is stored but writes nothing to the settings store.
        if (kcConfig == null)
        {
            return;
        }
        final Bundle bundle = new Bundle();
        bundle.putLong("jalmeRexCheckInterval", kcConfig.jalmeRexCheckInterval);
        bundle.putLong("clearNetworkChangeInterval", kcConfig.clearNetworkChangeInterval);
        bundle.putLong("manuallyLoginExpiredTime", kcConfig.manuallyLoginExpiredTime);
        bundle.putBoolean("closeAutoClearCache", kcConfig.closeAutoClearCache);
        bundle.putBoolean("manualLoginFirst", kcConfig.manualLoginFirst);
        bundle.putInt("jalmeRexCheckRetryTimes", kcConfig.jalmeRexCheckRetryTimes);
        // All six fields are always present in the bundle, so a KcConfig long or int equal to -1
        // is skipped by applyConfigBundle's sentinel test and leaves the stored value unchanged.
        applyConfigBundle(bundle);
    }

    public static void setDebugMode(final boolean debug)
    {
        Logger2.setDebug(debug);
    }

    /**
     * Static, so it can be called with a Bundle from anywhere, not only through setConfig.
     */
    public static void applyConfigBundle(final Bundle bundle)
    {
        if (bundle == null)
        {
            return;
        }
        try
        {
            final KeyValueStore2 store = ServiceLocator.get(ConfigService.class).getStore();
            if (store == null)
            {
                return;
            }
            // -1 marks "absent": a missing key or a value of -1 leaves the stored setting
            // untouched, while any other value, 0 included, is written.
            final long long1 = bundle.getLong("jalmeRexCheckInterval", -1L);
            if (long1 != -1L)
            {
                store.putLong(JalmeRexSettingKeys.CHECK_INTERVAL, long1);
            }
            final long long2 = bundle.getLong("clearNetworkChangeInterval", -1L);
            if (long2 != -1L)
            {
                store.putLong(CacheSettingKeys.CLEAR_NETWORK_CHANGE_INTERVAL, long2);
            }
            final long long3 = bundle.getLong("manuallyLoginExpiredTime", -1L);
            if (long3 != -1L)
            {
                store.putLong(JalmeRexSettingKeys.LOGIN_EXPIRED_TIME, long3);
            }
            final int int1 = bundle.getInt("jalmeRexCheckRetryTimes", -1);
            if (int1 != -1)
            {
                store.putInt(JalmeRexSettingKeys.CHECK_RETRY_TIMES, int1);
            }
            // Written only when true, as the int 1; passing false never resets an earlier 1.
            if (bundle.getBoolean("closeAutoClearCache", false))
            {
                store.putInt(CacheSettingKeys.CLOSE_AUTO_CLEAR_CACHE, 1);
            }
            // Always written, so a bundle without this key sets the stored value to false.
            store.putBoolean(JalmeRexSettingKeys.MANUAL_LOGIN_FIRST, bundle.getBoolean("manualLoginFirst", false));
        }
        catch (final Throwable cause)
        {
            cause.printStackTrace();
        }
    }

    private synchronized boolean initIfNeeded(final Context context)
    {
        // Used by the interface getters: debug is true and no PhoneInfoBridge is set.
        return this.init(context, true, null);
    }

    public final synchronized boolean init(final Context context, final boolean debug, final PhoneInfoBridge phoneInfoBridge)
    {
        // Inside a synchronized method, so the check and the later set cannot interleave between
        // threads.
        if (this.initialized.get())
        {
            return this.initialized.get();
        }
        // Returns early without touching initialized, so a later call repeats the whole setup.
        if (!SdkEnv.init(context, debug))
        {
            Logger2.error("KcInner", "talvarix init failed");
            return false;
        }

        final String packageName = context.getPackageName();
        // The debug flag is replaced by whether this process's name equals the package name,
        // whatever debug argument was passed in.
        SdkEnv.setDebug(packageName.equals(PackageUtils.getProcessName(context)));

        // Core services are registered before any ServiceLocator lookup below.
        SdkInitializer.getInstance().registerCoreServices();

        // Any failure setting the guid listener is ignored and init carries on.
        try
        {
            final ReportService reportService = ServiceLocator.get(ReportService.class);
            if (reportService != null)
            {
                reportService.setGuidListener(new GuidListener()
                {
                    @Override
                    public void onGuid(String guid)
                    {
                        Logger2.info("KcInner", "guid:" + String.valueOf(guid));
                    }
                });
            }
        }
        catch (final Throwable t2)
        {
        }
        // The work runs as a posted TaskExecutor task rather than in the callback itself. It
        // reapplies the current logPrinter through setLogPrinter, which in the non-debug case
        // repeats the IPC factory registration and request, and sets a fresh guid listener.
        ServiceLocator.get(IpcClient2.class).addConnectListener(new IpcClient2.ConnectListener()
        {
            @Override
            public void onConnected()
            {
                Logger2.info("KcInner", "[logprint] OnBackConnected");
                try
                {
                    ServiceLocator.get(TaskExecutor.class).postTask(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            final TalvaRixManager2 manager = TalvaRixManager2.this;
                            final ILogPrint printer = manager.logPrinter;
                            if (printer != null)
                            {
                                manager.setLogPrinter(printer);
                            }
                            final ReportService reportService = ServiceLocator.get(ReportService.class);
                            if (reportService != null)
                            {
                                reportService.setGuidListener(new GuidListener()
                                {
                                    @Override
                                    public void onGuid(String guid)
                                    {
                                        Logger2.info("KcInner", "guid:" + String.valueOf(guid));
                                    }
                                });
                            }
                        }
                    }, "talvarix_onconnected");
                }
                catch (final Throwable t)
                {
                }
            }
        });
        // The bridge is optional; without it init still succeeds.
        if (phoneInfoBridge == null)
        {
            Logger2.info("KcInner", "phoneInfoBridge is null");
        }
        else
        {
            Logger2.info("KcInner", "set PhoneInfoBridge");
            this.setPhoneInfoBridge(phoneInfoBridge);
        }
        // Marked done only after every step above has run.
        this.initialized.set(true);
        return this.initialized.get();
    }

    public final synchronized void setPhoneInfoBridge(final PhoneInfoBridge phoneInfoBridge)
    {
        SdkEnv.setPhoneInfoBridge(phoneInfoBridge);
    }

    public final IKingCardInterface getJalmeRexInterface(final Context context)
    {
        synchronized (this)
        {
            final IKingCardInterface iJalmeRexInterface = ServiceLocator.get(IKingCardInterface.class);
            if (iJalmeRexInterface != null)
            {
                return iJalmeRexInterface;
            }
            this.initIfNeeded(context);
            return ServiceLocator.get(IKingCardInterface.class);
        }
    }

    /**
     * Disconnects the IPC client but leaves initialized set, so a later init call does not rerun
     * the setup.
     */
    public final synchronized void stopService()
    {
        try
        {
            final IpcClient2 ipcClient2 = ServiceLocator.get(IpcClient2.class);
            if (ipcClient2 != null)
            {
                ipcClient2.disconnect();
            }
        }
        catch (final Throwable t)
        {
            t.printStackTrace();
        }
    }

    public final synchronized void setPermission(final boolean b)
    {
        try
        {
            // In the debug case the flag goes straight into SdkEnv; otherwise it is sent over IPC
            // in a Bundle under "hasPermission".
            if (SdkEnv.isDebug())
            {
                SdkEnv.setHasPermission(b);
            }
            else
            {
                final Bundle bundle = new Bundle();
                bundle.putBoolean("hasPermission", b);
                ServiceLocator.get(IpcClient2.class).send(7, 1073741825, bundle, null);
            }
            // Also persisted as the string "true" or "false"; if the IPC send throws, this write
            // is skipped because both share the try block.
            ServiceLocator.get(DataStore.class).putValue(410017, String.valueOf(b));
        }
        catch (final Throwable t)
        {
            t.printStackTrace();
        }
    }
}

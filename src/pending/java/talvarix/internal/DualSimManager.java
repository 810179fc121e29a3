/*
 * Singleton ISimInterface implementation. Apart from getInstance and the single-SIM ICCID pair,
 * each method forwards a numbered command to an IpcEndpoint fetched from ServiceLocator on every
 * call and casts the returned object to the expected type. Any Throwable, including a failed cast
 * or a null result unboxed to a primitive, is swallowed and replaced by a per-method fallback
 * value. The single-SIM ICCID is computed locally through SubscriptionManager and TelephonyManager
 * and cached in an instance field that clearSingleIccid resets.
 */
package talvarix.internal;

import android.content.Context;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import dualsim.common.ISimInterface;

import java.util.ArrayList;

public class DualSimManager implements ISimInterface {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    private static volatile ISimInterface instance;
    private String cachedIccId;

    /**
     * 构造方法私有化
     */
    private DualSimManager() {

    }

    /**
     * 单例模式
     */
    public static ISimInterface getInstance() {
        // The unlocked check avoids synchronizing once the instance exists; the second check
        // inside the lock stops two racing threads from each creating one.
        if (instance == null) {
            synchronized (DualSimManager.class) {
                if (instance == null) {
                    instance = new DualSimManager();
                }
            }
        }
        return instance;
    }

    @Override
    public int checkSpecialPermission(Context context, int slotId) {
        try {
            IpcEndpoint client = ServiceLocator.get(IpcEndpoint.class);
            return (Integer) client.invoke(1016, slotId);
        } catch (Throwable th) {
        }

        // Fallback 2 is returned when the endpoint lookup, the call or the cast fails.
        return 2;
    }

    @Override
    public void clearSingleIccid() {
        cachedIccId = null;
    }

    @Override
    public boolean fetchSoluAndSave() {
        Logger2.log("DWT", "DualSimManagerCore fetchSoluAndSave");
        try {
            Logger2.log("DWT", "USE_DUAL_ADAPTION fetchSoluAndSave");
            IpcEndpoint client = ServiceLocator.get(IpcEndpoint.class);
            // A null Boolean from invoke throws on unboxing inside the try, so it also yields
            // false.
            return (Boolean) client.invoke(1013);
        } catch (Throwable th) {
            return false;
        }
    }

    @Override
    public boolean fetchSoluAndSaveSafely() {
        boolean result = false;
        try {
            IpcEndpoint client = ServiceLocator.get(IpcEndpoint.class);
            // Unlike fetchSoluAndSave this variant logs nothing; any failure leaves result false.
            result = (Boolean) client.invoke(1014);
        } catch (Throwable th) {

        }
        return result;
    }

    @Override
    public int getActiveDataTrafficSimSlot(Context context) {
        try {
            IpcEndpoint client = ServiceLocator.get(IpcEndpoint.class);
            return (Integer) client.invoke(1010);
        } catch (Throwable th) {
            return -1;
        }
    }

    @Override
    public ArrayList<Integer> getAvailableSimSlotsList(Context context) {
        try {
            IpcEndpoint client = ServiceLocator.get(IpcEndpoint.class);
            return (ArrayList<Integer>) client.invoke(1011);
        } catch (Throwable th) {
            return null;
        }
    }

    @Override
    public String getSingleIccId(Context context) {
        // A cached value is returned without checking permissions again; clearSingleIccid forces a
        // fresh lookup.
        String iccId = cachedIccId;
        if (iccId != null) {
            return iccId;
        } else {
            try {
                if (SdkEnv.hasPermission() && PhoneStateAccess.isAllowed()) {
                    // The lookup runs only on API 22 and above, and the ICCID is cached only when
                    // exactly one subscription is active; with zero or two, cachedIccId stays null
                    // and the next call retries.
                    if (SdkVersion.getSdkInt() >= 22) {
                        SubscriptionManager sManager = SubscriptionManager.from(context);
                        int count = sManager.getActiveSubscriptionInfoCount();
                        String str = "iccid active count:" + String.valueOf(count);
                        Logger2.i("DualSimManagerCore", str);
                        if (count == 1) {
                            cachedIccId = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimSerialNumber();
                            SdkVersion.saveValue(1, cachedIccId);
                        }
                    }

                } else {
                    Logger2.i("DualSimManagerCore", "getSingleIccId no permission - " + SdkEnv.hasPermission() + ", " + PhoneStateAccess.isAllowed());
                    // Missing permission returns null without touching the cache.
                    return null;
                }
            } catch (Throwable th) {
                // A failure falls through to return the current cache value, which is already set
                // if only the save step failed.
                th.printStackTrace();
            }
            return cachedIccId;
        }
    }

    @Override
    public String getSlotIMSI(int slot, Context context) {
        try {
            IpcEndpoint client = ServiceLocator.get(IpcEndpoint.class);
            return (String) client.invoke(1007, slot);
        } catch (Throwable th) {
            return null;
        }
    }

    @Override
    public String getSlotIccId(int slot, Context context) {
        try {
            IpcEndpoint client = ServiceLocator.get(IpcEndpoint.class);
            // Unlike getSingleIccId, the slot ICCID is saved but not cached, so every call goes
            // back to the endpoint.
            String iccId = (String) client.invoke(1167, slot);
            SdkVersion.saveValue(1, iccId);
            return iccId;
        } catch (Throwable th) {
            return null;
        }
    }

    @Override
    public boolean isAdapterFetchSuccessAfterStartup() {
        boolean result = false;
        try {
            IpcEndpoint client = ServiceLocator.get(IpcEndpoint.class);
            result = (Boolean) client.invoke(1012);
        } catch (Throwable th) {

        }
        return result;
    }

    @Override
    public boolean isDualSimAdapter() {
        boolean result = false;
        try {
            IpcEndpoint client = ServiceLocator.get(IpcEndpoint.class);
            result = (Boolean) client.invoke(1001);
        } catch (Throwable th) {
            return false;
        }
        return result;
    }

    @Override
    public boolean isDualSimCards() {
        boolean result = false;
        try {
            IpcEndpoint client = ServiceLocator.get(IpcEndpoint.class);
            result = (Boolean) client.invoke(1002);
        } catch (Throwable th) {
        }
        return result;
    }

    @Override
    public boolean isPermInstalledPackagesWarning() {
        try {
            IpcEndpoint client = ServiceLocator.get(IpcEndpoint.class);
            return (Boolean) client.invoke(1018);
        } catch (Throwable th) {
            // On failure both permission warnings report true, while every other boolean query in
            // this class reports false.
            return true;
        }
    }

    @Override
    public boolean isPermLocationWarning() {
        try {
            IpcEndpoint client = ServiceLocator.get(IpcEndpoint.class);
            return (Boolean) client.invoke(1017);
        } catch (Throwable th) {
            return true;
        }
    }

    @Override
    public boolean isSingleSimCard() {
        boolean result = false;
        try {
            IpcEndpoint client = ServiceLocator.get(IpcEndpoint.class);
            result = (Boolean) client.invoke(1003);
        } catch (Throwable th) {
        }
        return result;
    }

    @Override
    public boolean reFetchAdapterIfNeed(boolean force) {
        try {
            IpcEndpoint client = ServiceLocator.get(IpcEndpoint.class);
            return (Boolean) client.invoke(1015, force);
        } catch (Throwable th) {
            return false;
        }
    }
}

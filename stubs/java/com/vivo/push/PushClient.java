// Stand-in for the vivo push SDK, which no registry serves. Push is supported only on vivo phones
// (Build.BRAND); elsewhere turning push on reports the state 101 (not supported) and there is no
// registration id.
package com.vivo.push;

import android.content.Context;
import android.os.Build;
import com.vivo.push.util.VivoPushException;

public class PushClient {
    public static final int STATE_OK = 0;
    public static final int STATE_NOT_SUPPORTED = 101;
    private static PushClient instance;

    private final Context context;
    private boolean initialized;
    private boolean pushOn;
    private String regId;

    private PushClient(Context context) {
        this.context = context;
    }

    public static synchronized PushClient getInstance(Context context) {
        if (instance == null) {
            Context app = context.getApplicationContext();
            instance = new PushClient(app != null ? app : context);
        }
        return instance;
    }

    public boolean isSupport() {
        return "vivo".equalsIgnoreCase(Build.BRAND) || "iqoo".equalsIgnoreCase(Build.BRAND);
    }

    public void checkManifest() throws VivoPushException {
        try {
            Object appId = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), android.content.pm.PackageManager.GET_META_DATA)
                    .metaData.get("com.vivo.push.app_id");
            if (appId == null) throw new VivoPushException("com.vivo.push.app_id is missing in the manifest");
        } catch (android.content.pm.PackageManager.NameNotFoundException | NullPointerException e) {
            throw new VivoPushException("com.vivo.push.app_id is missing in the manifest");
        }
    }

    public void initialize() throws VivoPushException {
        initialized = true;
    }

    public void turnOnPush(IPushActionListener listener) {
        int state = initialized && isSupport() ? STATE_OK : STATE_NOT_SUPPORTED;
        pushOn = state == STATE_OK;
        if (listener != null) listener.onStateChanged(state);
    }

    public void turnOffPush(IPushActionListener listener) {
        pushOn = false;
        if (listener != null) listener.onStateChanged(STATE_OK);
    }

    /**
     * Always null in this stub, as nothing ever sets regId; the vivo SDK returns the id its push
     * service issued once push was turned on.
     */
    public String getRegId() {
        return regId;
    }
}

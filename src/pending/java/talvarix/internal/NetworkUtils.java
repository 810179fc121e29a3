/*
 * Reports network state as small integer codes, reading ConnectivityManager, NetStateCollector's
 * static fields, proxy settings and a TCP reachability probe. Methods that use NetStateCollector
 * turn its cache off and collect again first, so each call reflects current state. Connectivity,
 * proxy and probe lookups swallow errors and return default values.
 */
package talvarix.internal;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.text.TextUtils;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;

public final class NetworkUtils {
    public static int getNetworkType(Context context) {
        // With the cache off, collect refreshes the static fields read below. State 3 returns 1
        // before any class mapping; otherwise class c from 0 to 8 maps to c + 2, for example 7 to
        // 9, and any other class maps to 0.
        NetStateCollector.useCache = false;
        NetStateCollector.collect(context);
        if (3 == NetStateCollector.state)
            return 1;
        switch (NetStateCollector.netClass) {
            case 7:
                return 9;
            case 4:
                return 6;
            case 1:
                return 3;
            case 8:
                return 10;
            case 2:
                return 4;
            case 5:
                return 7;
            case 6:
                return 8;
            case 3:
                return 5;
            case 0:
                return 2;
        }
        return 0;
    }


    public static boolean isNetworkConnected() {
        NetworkInfo info = getActiveNetworkInfo2();
        if (info == null) {
            return false;
        }
        return info.isConnected();
    }

    public static int getNetworkKind() {
        // 4 is the default for a connection that is neither Wi-Fi nor mobile, for a mobile
        // connection without a usable proxy, and after an exception. No active network gives 0,
        // Wi-Fi gives 2, and mobile with a non-empty proxy host and a positive port gives 3.
        int i = 4;
        try {
            NetworkInfo info = getActiveNetworkInfo2();
            if (info == null) {
                return 0;
            }
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                i = 2;
            } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                String str = getProxyHost();
                if ((str != null) && (str.length() > 0) && (getProxyPort() > 0)) {
                    i = 3;
                }
            }
        } catch (Throwable e) {
        }
        return i;
    }

    public static int getOperatorCode(Context context) {
        NetStateCollector.useCache = false;
        NetStateCollector.collect(context);
        // Types 1 to 21 pass through unchanged, and any other value becomes 0.
        switch (NetStateCollector.netType) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
            case 6:
                return 6;
            case 7:
                return 7;
            case 8:
                return 8;
            case 9:
                return 9;
            case 10:
                return 10;
            case 11:
                return 11;
            case 12:
                return 12;
            case 13:
                return 13;
            case 14:
                return 14;
            case 15:
                return 15;
            case 16:
                return 16;
            case 17:
                return 17;
            case 18:
                return 18;
            case 19:
                return 19;
            case 20:
                return 20;
            case 21:
                return 21;
        }
        return 0;
    }

    public static NetworkInfo getActiveNetworkInfo2()
    {
        NetworkInfo info = null;
        try
        {
            // Any failure, including a missing application context, returns null, which
            // isNetworkConnected turns into false and getNetworkKind into 0.
            ConnectivityManager manager = (ConnectivityManager)SdkContext.appContext.getSystemService("connectivity");

            info = manager.getActiveNetworkInfo();
        }
        catch (Throwable e)
        {
        }
        return info;
    }

    public static boolean probeNetwork()
    {
        System.currentTimeMillis();
        Socket socket = null;
        boolean connected = false;
        try
        {
            InetAddress address = InetAddress.getByName("www.netcheck.example");
            InetSocketAddress socketAddress = new InetSocketAddress(address, 80);
            socket = new Socket();
            socket.setSoLinger(false, 0);
            socket.connect(socketAddress, 5000);
            connected = true;
        }
        catch (Throwable e)
        {
            // If the socket was never created there is nothing to close; otherwise a failed
            // connect, which waited at most 5000 ms, falls through to close the socket and return
            // false.
            if (socket == null) {
                return connected;
            }
        }
        try
        {
            socket.close();
        }
        catch (Throwable e)
        {
        }
        return connected;
    }

    public static boolean isWifiInfoAvailable()
    {
        // Only Wi-Fi connections, kind 2, are checked; true means WifiInfoProvider returned a
        // non-empty string.
        if (2 != getNetworkKind()) {
            return false;
        }
        String str = null;
        try
        {
            new Object() {};
            str = WifiInfoProvider.getInfo();
        }
        catch (WifiInfoException e)
        {
        }
        return !TextUtils.isEmpty(str);
    }

    public static String getProxyHost() {
        String host = null;
        try {
            // API 14 and above read the http.proxyHost system property; older versions ask
            // android.net.Proxy, and any exception leaves null.
            if (isIcsOrLater()) {
                host = System.getProperty("http.proxyHost");
            } else {
                host = Proxy.getHost(SdkContext.appContext);
            }
        } catch (Exception e) {
        }
        return host;
    }

    public static int getProxyPort() {
        int port = -1;
        try {
            if (isIcsOrLater()) {
                // A missing http.proxyPort property makes parseInt throw, so the port stays -1,
                // which getNetworkKind treats as no proxy.
                port = Integer.parseInt(System.getProperty("http.proxyPort"));
            } else {
                port = Proxy.getPort(SdkContext.appContext);
            }
        } catch (Exception e) {
        }
        return port;
    }

    /** 判断系统版本是否不低于 ICS (API 14) */
    private static boolean isIcsOrLater() {
        return SdkVersion.getSdkInt() >= 14;
    }
}

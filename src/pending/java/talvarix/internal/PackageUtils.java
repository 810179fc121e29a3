/*
 * Answers questions about installed packages through PackageManager: the current process name,
 * version code and name, whether a package is installed, whether this app requests a permission,
 * and a detail map for one package. getPackageDetail seeds a PluginInfo with the package name, and
 * fillPackageDetail fills it according to bit flags, asking for extra PackageInfo parts only for
 * the bits that need them. Lookup failures become null, -1, "0" or false instead of exceptions.
 */
package talvarix.internal;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.List;

public final class PackageUtils {
    /**
     * Caches the first name found, so later calls return it without querying ActivityManager
     * again; a miss is not cached.
     */
    private static String processName = null;

    public static String getProcessName(Context context) {
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }
        try {
            int pid = android.os.Process.myPid();
            List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = ((ActivityManager) context.getApplicationContext().getSystemService("activity")).getRunningAppProcesses();
            if (runningAppProcesses != null) {
                // This process is matched by its pid among the running app processes; no match or
                // any error gives null.
                for (ActivityManager.RunningAppProcessInfo next : runningAppProcesses) {
                    if (next.pid == pid) {
                        processName = next.processName;
                        return processName;
                    }
                }
            }
        } catch (Throwable th) {
        }
        return null;
    }

    /**
     * Parses the signature bytes as an X.509 certificate, closing the stream on every path and
     * returning null on any failure.
     */
    private static Certificate toCertificate(Signature signature) {
        ByteArrayInputStream byteArrayInputStream;
        try {
            byteArrayInputStream = new ByteArrayInputStream(signature.toByteArray());
            try {
                Certificate generateCertificate = (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(byteArrayInputStream);
                try {
                    byteArrayInputStream.close();
                    return generateCertificate;
                } catch (IOException e) {
                    return generateCertificate;
                }
            } catch (Exception e2) {
                try {
                    byteArrayInputStream.close();
                    return null;
                } catch (IOException e) {
                    return null;
                }
            } catch (Throwable th) {
                try {
                    byteArrayInputStream.close();
                } catch (IOException e) {
                }
                throw th;
            }
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * Reads the package name from pluginInfo, fetches its PackageInfo and adds entries chosen by
     * flags. Bit 1 adds the name, label, system flag and uid, and bit 2 adds the same without the
     * label. Bit 4 adds the icon, bit 8 adds version, version code, APK size and modification
     * time, bit 16 adds the certificate MD5, bit 32 adds requested permissions and bit 64 adds the
     * APK path. Returns null when the package cannot be found.
     */
    private static PluginInfo fillPackageDetail(Context context, PluginInfo pluginInfo, int flags) {
        PackageInfo packageInfoSafe;
        String str = null;
        try {
            String a2 = (String) pluginInfo.data.get("pkgName");
            // Only bits 16 and 32 need extra PackageInfo data; e.g. flags 17 (1|16) queries with
            // GET_SIGNATURES alone, and flags 1 queries with 0.
            int i = ((flags & 16) != 0 ? PackageManager.GET_SIGNATURES : 0) | ((flags & 32) != 0 ? PackageManager.GET_PERMISSIONS : 0);
            packageInfoSafe = getPackageInfoSafe(context, a2, i);
        } catch (Throwable e) {
            return null;
        }
        if (packageInfoSafe == null) {
            return null;
        }
        if (context == null) {
            return pluginInfo;
        }
        try {
            PackageManager packageManager = context.getApplicationContext().getPackageManager();
            if ((flags & 1) != 0) {
                pluginInfo.put("pkgName", packageInfoSafe.applicationInfo.packageName);
                pluginInfo.put("appName", packageManager.getApplicationLabel(packageInfoSafe.applicationInfo).toString());
                pluginInfo.put("isSystem", (packageInfoSafe.applicationInfo.flags & 1) != 0);
                pluginInfo.put("uid", packageInfoSafe.applicationInfo != null ? packageInfoSafe.applicationInfo.uid : -1);
            }
            if ((flags & 2) != 0) {
                pluginInfo.put("pkgName", packageInfoSafe.applicationInfo.packageName);
                pluginInfo.put("isSystem", (packageInfoSafe.applicationInfo.flags & 1) != 0);
                pluginInfo.put("uid", packageInfoSafe.applicationInfo != null ? packageInfoSafe.applicationInfo.uid : -1);
            }
            if ((flags & 4) != 0) {
                pluginInfo.put("icon", packageInfoSafe.applicationInfo.loadIcon(packageManager));
            }
            if ((flags & 8) != 0) {
                pluginInfo.put("version", packageInfoSafe.versionName);
                pluginInfo.put("versionCode", packageInfoSafe.versionCode);
                // Size and last-modified time come from the APK file at sourceDir and are skipped
                // when that path is unknown.
                if (!(packageInfoSafe.applicationInfo == null || packageInfoSafe.applicationInfo.sourceDir == null)) {
                    File file = new File(packageInfoSafe.applicationInfo.sourceDir);
                    pluginInfo.put("size", file.length());
                    pluginInfo.put("lastModified", file.lastModified());
                }
            }
            if ((flags & 16) != 0) {
                try {
                    // Only the first signature is used, and its certificate's encoded bytes are
                    // hashed to hex MD5; if encoding fails, the key is still stored, with a null
                    // value.
                    if (packageInfoSafe.signatures != null && packageInfoSafe.signatures.length > 0 && packageInfoSafe.signatures[0] != null && !packageInfoSafe.signatures[0].equals("")) {
                        Certificate certificate = toCertificate(packageInfoSafe.signatures[0]);
                        if (certificate != null) {
                            try {
                                str = HashUtils.md5Hex(certificate.getEncoded());
                            } catch (CertificateEncodingException e3) {
                            }
                            pluginInfo.put("signatureCermMD5", str);
                        }
                    }
                } catch (Throwable e4) {
                }
            }
            if ((flags & 32) != 0) {
                pluginInfo.put("permissions", packageInfoSafe.requestedPermissions);
            }
            if ((flags & 64) != 0 && packageInfoSafe.applicationInfo != null) {
                pluginInfo.put("apkPath", packageInfoSafe.applicationInfo.sourceDir);
                pluginInfo.put("isApk", Boolean.FALSE);
            }
        } catch (Throwable e2) {
        }
        // Returned even when a step above failed part-way, keeping whatever entries were already
        // added.
        return pluginInfo;
    }

    /**
     * The package name is put first because fillPackageDetail reads it back from the map to look
     * the package up.
     */
    public static PluginInfo getPackageDetail(Context context, String pkgName, int flags) {
        PluginInfo pluginInfo = new PluginInfo();
        pluginInfo.put("pkgName", pkgName);
        return fillPackageDetail(context, pluginInfo, flags);
    }

    /**
     * Any exception, including an unknown package, becomes null.
     */
    private static PackageInfo getPackageInfoSafe(Context context, String pkgName, int flag) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(pkgName, flag);
        } catch (Throwable th) {
        }
        return packageInfo;
    }

    public static int getVersionCode(Context context, String pkgName) {
        PackageInfo packageInfoSafe = null;
        int flag = 4;
        try {
            packageInfoSafe = getPackageInfoSafe(context, pkgName, flag);
        } catch (Throwable e) {
        }
        // -1 signals that the package is not installed or could not be read.
        if (packageInfoSafe == null) {
            return -1;
        } else {
            return packageInfoSafe.versionCode;
        }
    }

    public static String getVersionName(Context context, String pkgName) {
        PackageInfo packageInfoSafe = null;
        int flag = 4;
        try {
            packageInfoSafe = getPackageInfoSafe(context, pkgName, flag);
        } catch (Throwable th) {
        }
        // Missing packages and empty version names both give "0"; otherwise surrounding whitespace
        // is trimmed.
        if (packageInfoSafe == null || TextUtils.isEmpty(packageInfoSafe.versionName)) {
            return "0";
        } else {
            return packageInfoSafe.versionName.trim();
        }
    }

    public static boolean isPackageInstalled(Context context, String pkgName) {
        int flag = 0;
        try {
            // getPackageInfo throws for an unknown package, and the catch turns that into false.
            return context.getPackageManager().getPackageInfo(pkgName, flag) != null;
        } catch (Throwable e) {
            return false;
        }
    }

    public static boolean requestsPermission(Context context, String permission) {
        try {
            // Checks this app's own manifest, found by context.getPackageName(), comparing each
            // requested permission by exact string match.
            String[] requestedPermissions = context.getPackageManager().getPackageInfo(context.getPackageName(), 4096).requestedPermissions;
            if (requestedPermissions != null) {
                for (String str : requestedPermissions) {
                    Logger2.debug("webDown", "requestedPermission: ");
                    if (permission.equals(str)) {
                        return true;
                    }
                }
                return false;
            }
        } catch (Throwable th) {
            Logger2.onError();
        }
        // A null permission array or any error gives false.
        return false;
    }
}

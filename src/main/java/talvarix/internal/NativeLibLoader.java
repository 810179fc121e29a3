/*
 * Loads a native library by trying candidate file paths with System.load, then falling back to
 * System.loadLibrary. The directory is the lib folder beside the cache directory, or /data/data/
 * plus the package name plus /lib/ when getCacheDir throws. Each failed attempt is swallowed and
 * the next candidate is tried, and the boolean result says whether any load succeeded.
 */
package talvarix.internal;

import android.content.Context;

import java.io.File;

public final class NativeLibLoader {

    public static boolean loadLibrary(Context context, String libName, LoadCallback loadCallback)
    {
        String path = "";
        try
        {
            path = context.getCacheDir().toString();
            if (path.endsWith("/")) {
                path = path.substring(0, path.length() - 2);
            }
            // For /data/data/app/cache this yields /data/data/app/lib/; a path with no slash
            // leaves path empty, which skips every file attempt.
            int idx = path.lastIndexOf('/');
            if (idx != -1) {
                path = path.substring(0, idx) + "/lib/";
            }
            else
            {
                path = "";
            }

        }
        catch (Throwable e)
        {
            path = "/data/data/" + context.getPackageName() + "/lib/";
        }
        if (path.length() != 0)
        {
            boolean flag = false;
            if (new File(path + libName).exists()) {
                try
                {
                    System.load(path + libName);
                    flag = true;
                }
                catch (Throwable e)
                {
                }
            }
            String fileName = libName;
            // The second candidate appends .so when it is missing, so foo becomes foo.so, and
            // fileName keeps that form for the next step.
            if ((!flag) && (!libName.endsWith(".so")))
            {
                fileName = libName + ".so";
                if (new File(path + fileName).exists()) {
                    try
                    {
                        System.load(path + fileName);
                        flag = true;
                    }
                    catch (Throwable e)
                    {
                    }
                }
            }
            // The third candidate adds the lib prefix, giving libfoo.so; if it is absent under
            // lib/, it is looked for under app_p_lib/, and path switches there only when the file
            // is found.
            if ((!flag) && (!fileName.startsWith("lib")))
            {
                String libFileName = "lib" + fileName;
                File file = new File(path + libFileName);

                if (!file.exists())
                {
                    String altPath = path.replace("/lib/", "/app_p_lib/");
                    file = new File(altPath + libFileName);
                    if (file.exists()) {
                        path = altPath;
                    }
                }
                if (file.exists()) {
                    try
                    {
                        System.load(path + libFileName);
                        flag = true;
                    }
                    catch (Throwable e)
                    {
                    }
                }
            }
            if (flag) {
                return true;
            }
            // After every file candidate has failed, the system search by name is the last
            // attempt.
            try
            {
                System.loadLibrary(libName);
                return true;
            }
            catch (Throwable e)
            {
                return false;
            }
        }
        try
        {
            System.loadLibrary(libName);
            return true;
        }
        catch (Throwable e)
        {
        }
        return false;
    }

    public abstract interface LoadCallback {
    }
}

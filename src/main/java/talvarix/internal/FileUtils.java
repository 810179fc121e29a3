/*
 * Reads and writes whole files as byte arrays, reporting failure through the return value instead
 * of exceptions: writeFile gives false and readFile gives null, after closing any stream already
 * opened.
 */
package talvarix.internal;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 文件操作类
 */
public final class FileUtils {
    /**
     * 写入文件
     */
    public static boolean writeFile(File file, byte[] data) {
        // Null data is refused before the file is touched, so an existing file keeps its contents.
        if (data == null) {
            return false;
        }
        FileOutputStream fos = null;
        try {
            if (!file.exists()) {
                // Missing parent directories and the file are created first; their boolean results
                // are ignored, so a failure only shows when the stream opens.
                file.getAbsoluteFile().getParentFile().mkdirs();
                file.createNewFile();
            }
            // Append is false, so any earlier contents are replaced.
            fos = new FileOutputStream(file, false);
            fos.write(data);
        } catch (Throwable e) {
            e.printStackTrace();
            if (null != fos) {
                try {
                    fos.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
            return false;
        }
        // A failure while closing is only logged; the write still counts as done and true is
        // returned.
        try {
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * 读取文件
     */
    public static byte[] readFile(File file) {
        BufferedInputStream in = null;
        ByteArrayOutputStream out = null;
        try {
            in = new BufferedInputStream(new FileInputStream(file));
            out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len;
            while (-1 != (len = in.read(buffer))) {
                out.write(buffer, 0, len);
            }
            return out.toByteArray();
        } catch (Throwable e) {
            // Any failure, such as a missing file, gives null, so an empty file still yields a
            // zero-length array rather than null.
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e2) {
                }
            }
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e3) {
                }
            }
        }
    }
}

/*
 * LogSink that forwards messages to the Android log under the tag "Shark_" plus the caller's tag.
 * Level 10 is handled differently: the message is logged at debug level, and a timestamped line is
 * also appended to a text file on external storage.
 */
package talvarix.internal;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

final class FileLogger extends LogSink {

    FileLogger() {
    }

    @Override
    public final void print(final int level, final String tag, final String msg) {
        // A null message becomes "(null)", so neither the log call nor the file line ever receives
        // null.
        final String msgSafe = msg == null ? "(null)" : msg;
        if (level == 10) {
            // Log.DEBUG is 3, not 10, so this recursive call takes the else branch and stops
            // there.
            print(Log.DEBUG, tag, msgSafe);
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd_HH:mm:ss");
            Date d = new Date(System.currentTimeMillis());
            String date = dateFormat.format(d);
            File file = new File("/sdcard/talvarix_debug.txt");
            String txt = date + " " + tag + " " + msgSafe + "\n";

            FileOutputStream fos = null;
            try {
                // The file is touched only while external storage is reported as mounted;
                // otherwise just the debug log line is written.
                if ("mounted".equals(Environment.getExternalStorageState())) {
                    if (!file.exists()) {
                        // Missing parent directories are created first so that createNewFile can
                        // succeed.
                        File fp = file.getAbsoluteFile().getParentFile();
                        fp.mkdirs();
                        file.createNewFile();
                    }
                    // Opens in append mode, so each level-10 call adds one line of the form "date
                    // tag message".
                    fos = new FileOutputStream(file, true);
                    fos.write(Utf8Codec.encode(txt));
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The stream is closed in finally even after a failed write. A close error is
                // printed, not thrown.
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            Log.println(level, "Shark_" + tag, msgSafe);
        }
    }
}

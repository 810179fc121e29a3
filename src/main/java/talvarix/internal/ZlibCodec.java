/*
 * Compresses and decompresses byte arrays in the zlib format with java.util.zip, and returns null
 * instead of throwing when a stream operation fails. Each call builds its own streams, so no state
 * is shared between calls.
 */
package talvarix.internal;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.InflaterInputStream;

public final class ZlibCodec {
    public static byte[] compress(byte[] data) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        DeflaterOutputStream deflaterOutputStream = new DeflaterOutputStream(byteArrayOutputStream);
        try {
            deflaterOutputStream.write(data);
            // finish() flushes the deflater's remaining data and trailer into the byte buffer;
            // reading the buffer before this would give truncated output.
            deflaterOutputStream.finish();
            return byteArrayOutputStream.toByteArray();
        }
        catch (Exception exception) {
            // A null input or a failing write ends here as null, so callers must check the result.
            return null;
        }
        finally {
            try {
                byteArrayOutputStream.close();
                deflaterOutputStream.close();
            }
            catch (IOException iOException) {
                iOException.printStackTrace();
            }
        }
    }

    public static byte[] decompress(byte[] data) {
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(data);
        InflaterInputStream inflaterInputStream = new InflaterInputStream(byteArrayInputStream);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            int read;
            // a zero-length buffer would make read() return 0 forever
            byte[] buffer = new byte[Math.max(data.length, 1)];
            // Inflated output can be larger than the buffer, so the loop keeps reading until end
            // of stream.
            while ((read = inflaterInputStream.read(buffer)) != -1) {
                byteArrayOutputStream.write(buffer, 0, read);
            }
            return byteArrayOutputStream.toByteArray();
        }
        catch (Exception exception) {
            // Corrupt or non-zlib input ends here as null.
            return null;
        }
        finally {
            try {
                byteArrayInputStream.close();
                inflaterInputStream.close();
                byteArrayOutputStream.close();
            }
            catch (IOException iOException) {
                iOException.printStackTrace();
            }
        }
    }
}
